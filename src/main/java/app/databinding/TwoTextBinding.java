/*
 * Holds two TextViews and two ImageViews as public final references, set once by the protected
 * constructor, with no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * Each pair shares a type, so swapping textFirst with textSecond, or imageFirst with
   * imageSecond, in a call compiles yet binds the wrong views.
   */
  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFirst, TextView textSecond, ImageView imageFirst, ImageView imageSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }
}
