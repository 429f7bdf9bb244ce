/*
 * Holds direct references to every view of a three-image moment card and one bindable
 * MomentThreeImgBean item. A subclass passes the views to the protected constructor, which stores
 * each one in a final field. Callers can then reach the avatar, counters, the three images, the
 * blur overlay and the topic tags without lookups. The item is written only through the abstract
 * setItem and read back through getItem. Its field is protected so the subclass can assign it.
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
import com.brarotia.club.module.club.bean.MomentThreeImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Abstract so that the layout-specific subclass decides how setItem stores the item and schedules
 * a rebind. Every view field is fixed at construction and never reassigned.
 */
public abstract class ItemClubFenvenixThreeImageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final View blurMask;

  @NonNull
  public final LinearLayout blurRootLayout;

  @NonNull
  public final BlurView blurView;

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
  public final TextView contentText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TagGroupLayout topicLabelView;

  /**
   * Backing field for the bindable variable. It is null until setItem is called and can be set
   * back to null.
   */
  @Bindable
  protected MomentThreeImgBean item;

  /**
   * Views arrive in the same order the fields are declared. _localFieldCount goes straight to
   * ViewDataBinding, which uses it as the number of observable fields the binding tracks.
   */
  protected ItemClubFenvenixThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView,
      LinearLayout badgeLayout,
      View blurMask,
      LinearLayout blurRootLayout,
      BlurView blurView,
      TextView clubNameText,
      TextView collectButton,
      TextView collectCountText,
      ImageView collectIcon,
      TextView commentButton,
      TextView commentCountText,
      TextView contentText,
      ImageView firstImage,
      TextView likeButton,
      TextView likeCountText,
      ImageView likeIcon,
      TextView moreButton,
      ImageView secondImage,
      ImageView thirdImage,
      TextView timeText,
      TagGroupLayout topicLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeLayout = badgeLayout;
    this.blurMask = blurMask;
    this.blurRootLayout = blurRootLayout;
    this.blurView = blurView;
    this.clubNameText = clubNameText;
    this.collectButton = collectButton;
    this.collectCountText = collectCountText;
    this.collectIcon = collectIcon;
    this.commentButton = commentButton;
    this.commentCountText = commentCountText;
    this.contentText = contentText;
    this.firstImage = firstImage;
    this.likeButton = likeButton;
    this.likeCountText = likeCountText;
    this.likeIcon = likeIcon;
    this.moreButton = moreButton;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.timeText = timeText;
    this.topicLabelView = topicLabelView;
  }

  public abstract void setItem(@Nullable MomentThreeImgBean item);

  /**
   * Returns whatever setItem last stored, or null before the first call.
   */
  @Nullable
  public MomentThreeImgBean getItem() {
    return item;
  }
}
