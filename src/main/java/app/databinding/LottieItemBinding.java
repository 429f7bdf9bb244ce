/*
 * Gives a list item non-null access to two ImageViews, a TextView, a LottieAnimationView and a
 * ConstraintLayout root, all passed in by a concrete subclass. There is no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * iconView and imageView are both ImageViews, so only their argument position tells them apart.
   */
  protected LottieItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textView, ImageView imageView,
      LottieAnimationView animationView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView = textView;
    this.imageView = imageView;
    this.animationView = animationView;
    this.rootLayout = rootLayout;
  }
}
