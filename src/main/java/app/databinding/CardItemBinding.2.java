package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one card row. The divider is a plain View, and the badge is a RelativeLayout holding the
 * badge content.
 */
public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView contentText;

  /**
   * Parameters of the same type, such as the three TextViews, must be passed in field order. A
   * swap still compiles.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView avatar, RelativeLayout badgeLayout,
      TextView titleText, View divider, TextView subtitleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.badgeLayout = badgeLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
  }
}
