/*
 * Holds the views of the bind-number screen: a toolbar, a title, the bindNumberInputBegin
 * TextView, a TextInputEditText, a clear icon, an error hint and a next button. A subclass finds
 * these views in its inflated layout and passes them to the constructor, which stores each in a
 * public final field. There is no bindable variable, so input handling and the error hint are left
 * to the code holding the binding.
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

public abstract class BindNumberBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindNumberInputBegin;

  @NonNull
  public final TextInputEditText bindNumberInputContent;

  @NonNull
  public final LinearLayout bindNumberLayout;

  @NonNull
  public final ImageView bindNumberNext;

  @NonNull
  public final TextView bindNumberTitle;

  @NonNull
  public final ImageView inputClear;

  @NonNull
  public final TextView inputErrorHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views must be passed in this parameter order, and the subclass's call has to change with
   * it.
   */
  protected BindNumberBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindNumberInputBegin,
      TextInputEditText bindNumberInputContent,
      LinearLayout bindNumberLayout,
      ImageView bindNumberNext,
      TextView bindNumberTitle,
      ImageView inputClear,
      TextView inputErrorHint,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindNumberInputBegin = bindNumberInputBegin;
    this.bindNumberInputContent = bindNumberInputContent;
    this.bindNumberLayout = bindNumberLayout;
    this.bindNumberNext = bindNumberNext;
    this.bindNumberTitle = bindNumberTitle;
    this.inputClear = inputClear;
    this.inputErrorHint = inputErrorHint;
    this.toolbar = toolbar;
  }
}
