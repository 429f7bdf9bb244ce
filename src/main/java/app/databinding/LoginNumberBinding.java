/*
 * Keeps final references to the eight views of a login layout: toolbar, title, input row with a
 * leading text, text field and clear icon, error hint and next button. It declares no bindable
 * variable, so the code holding the binding reads and writes these views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView inputClear;

  @NonNull
  public final TextView inputErrorHint;

  @NonNull
  public final TextView loginNumberInputBegin;

  @NonNull
  public final TextInputEditText loginNumberInputContent;

  @NonNull
  public final LinearLayout loginNumberLayout;

  @NonNull
  public final ImageView loginNumberNext;

  @NonNull
  public final TextView loginNumberTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Several parameters share a type (three TextViews, two ImageViews), so a subclass that passes
   * them out of order still compiles but wires the wrong view.
   */
  protected LoginNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView inputClear, TextView inputErrorHint, TextView loginNumberInputBegin,
      TextInputEditText loginNumberInputContent, LinearLayout loginNumberLayout,
      ImageView loginNumberNext, TextView loginNumberTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputClear = inputClear;
    this.inputErrorHint = inputErrorHint;
    this.loginNumberInputBegin = loginNumberInputBegin;
    this.loginNumberInputContent = loginNumberInputContent;
    this.loginNumberLayout = loginNumberLayout;
    this.loginNumberNext = loginNumberNext;
    this.loginNumberTitle = loginNumberTitle;
    this.toolbar = toolbar;
  }
}
