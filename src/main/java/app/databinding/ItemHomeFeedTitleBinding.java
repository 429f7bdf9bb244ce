/*
 * Holds the two ImageViews of a home feed title item, supplied by a concrete subclass, with no
 * bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeFeedTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Both parameters are ImageViews, so their order alone decides which field gets which view.
   */
  protected ItemHomeFeedTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, ImageView secondImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
  }
}
