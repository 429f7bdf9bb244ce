/*
 * Holds three views of an image card layout for a generated subclass to fill: a main image, a
 * badge image and the enclosing CardView. It declares no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final CardView cardView;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView badgeView, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.cardView = cardView;
  }

}
