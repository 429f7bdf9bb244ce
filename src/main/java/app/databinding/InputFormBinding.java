/*
 * Collects the views of an input form layout into non-null public fields: a LinearLayout root, a
 * TextInputEditText, three ImageViews, five TextViews and a Toolbar. It declares no bindable
 * variable, so it only gives callers typed access to views supplied by a concrete subclass.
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

public abstract class InputFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ImageView actionIconView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView endIconView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and many share a type, with five TextViews and three ImageViews among
   * them. A subclass that passes two views of one type in the wrong order still compiles but binds
   * the wrong view to each field.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView iconView, TextView titleView, TextView valueView,
      TextInputEditText inputField, ImageView actionIconView, TextView actionTextView,
      TextView hintView, ImageView endIconView, TextView footerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.inputField = inputField;
    this.actionIconView = actionIconView;
    this.actionTextView = actionTextView;
    this.hintView = hintView;
    this.endIconView = endIconView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }
}
