/*
 * Holds the views of a moment card with four images and exposes one bindable bean, item, that
 * drives it. A concrete subclass inflates the layout, finds each view and hands them to the
 * constructor. The constructor pins them in public final fields, so adapters and screens can reach
 * them without searching the tree. The bean comes in through setItem, whose body the subclass
 * supplies, and goes back out through getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.club.bean.MomentFourImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

public abstract class BaseMomentFourImgBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout clubHeader;

  @NonNull
  public final TextView clubNameText;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView collectCountText;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TagGroupLayout topicsView;

  @Bindable
  protected MomentFourImgBean item;

  /**
   * Arguments are matched by position, so the subclass must pass the views in exactly this order.
   * Adding, removing or reordering a view means changing both lists together. _localFieldCount
   * tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected BaseMomentFourImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView,
      LinearLayout badgeContainer,
      BlurView blurView,
      LinearLayout clubHeader,
      TextView clubNameText,
      TextView collectButton,
      TextView collectCountText,
      ImageView collectIcon,
      TextView commentButton,
      TextView commentCountText,
      LinearLayout contentLayout,
      TextView contentText,
      ImageView image0,
      ImageView image1,
      ImageView image2,
      ImageView image3,
      LinearLayout likeContainer,
      TextView likeCountText,
      ImageView likeIcon,
      TextView menuButton,
      TextView remainingText,
      TextView timeText,
      TagGroupLayout topicsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeContainer = badgeContainer;
    this.blurView = blurView;
    this.clubHeader = clubHeader;
    this.clubNameText = clubNameText;
    this.collectButton = collectButton;
    this.collectCountText = collectCountText;
    this.collectIcon = collectIcon;
    this.commentButton = commentButton;
    this.commentCountText = commentCountText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.likeContainer = likeContainer;
    this.likeCountText = likeCountText;
    this.likeIcon = likeIcon;
    this.menuButton = menuButton;
    this.remainingText = remainingText;
    this.timeText = timeText;
    this.topicsView = topicsView;
  }

  /**
   * Abstract so that the subclass, which knows the layout, decides which views the bean updates.
   * Null is accepted, as the annotation says.
   */
  public abstract void setItem(@Nullable MomentFourImgBean item);

  @Nullable
  public MomentFourImgBean getItem() {
    return item;
  }
}
