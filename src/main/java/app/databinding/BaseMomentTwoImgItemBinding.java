/*
 * Holds the views of a moment card with two images and one bindable bean that drives it. A
 * subclass finds each view in the inflated layout and passes them to the constructor, which stores
 * them in public final fields. The bean goes in through the abstract setBean and comes back
 * through getBean. unlockView is typed as a plain View, so callers get only View methods on it
 * without a cast.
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
import com.brarotia.club.module.club.bean.MomentTwoImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

public abstract class BaseMomentTwoImgItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout badgesLayout;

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
  public final LinearLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView roleTag;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TagGroupLayout topicsView;

  @NonNull
  public final View unlockView;

  @Bindable
  protected MomentTwoImgBean bean;

  /**
   * The subclass must pass the views in this exact parameter order, and any change to this list
   * has to be made in that call too. _localFieldCount is handed straight to ViewDataBinding.
   */
  protected BaseMomentTwoImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView,
      LinearLayout badgesLayout,
      BlurView blurView,
      TextView clubNameText,
      TextView collectButton,
      TextView collectCountText,
      ImageView collectIcon,
      TextView commentButton,
      TextView commentCountText,
      LinearLayout container,
      TextView contentText,
      ImageView imageView0,
      ImageView imageView1,
      TextView likeButton,
      TextView likeCountText,
      ImageView likeIcon,
      TextView roleTag,
      TextView timeText,
      TagGroupLayout topicsView,
      View unlockView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgesLayout = badgesLayout;
    this.blurView = blurView;
    this.clubNameText = clubNameText;
    this.collectButton = collectButton;
    this.collectCountText = collectCountText;
    this.collectIcon = collectIcon;
    this.commentButton = commentButton;
    this.commentCountText = commentCountText;
    this.container = container;
    this.contentText = contentText;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.likeButton = likeButton;
    this.likeCountText = likeCountText;
    this.likeIcon = likeIcon;
    this.roleTag = roleTag;
    this.timeText = timeText;
    this.topicsView = topicsView;
    this.unlockView = unlockView;
  }

  /**
   * Left to the layout-specific subclass, which decides what the bean updates; null is allowed.
   */
  public abstract void setBean(@Nullable MomentTwoImgBean bean);

  @Nullable
  public MomentTwoImgBean getBean() {
    return bean;
  }
}
