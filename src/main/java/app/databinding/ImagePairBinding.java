/*
 * Holds two ImageViews and their ConstraintLayout root, supplied by a concrete subclass. There is
 * no bindable variable, so callers work with the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both images share a type, so swapping the first two arguments would still compile but would
   * swap the fields.
   */
  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, ImageView secondImageView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.rootLayout = rootLayout;
  }
}
