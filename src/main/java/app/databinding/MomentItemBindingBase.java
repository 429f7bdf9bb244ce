package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.club.bean.MomentPreTextBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import eightbitlab.com.blurview.BlurView;

public abstract class MomentItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView clubNameView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView collectCountView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final LinearLayout collectButton;

  @NonNull
  public final TextView commentCountView;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final LinearLayout commentButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView membershipOverlay;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout blurContainer;

  @NonNull
  public final TagGroupLayout topicView;

  @Bindable
  protected MomentPreTextBean moment;

  protected MomentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clubNameView,
      AvatarView avatarView,
      TextView collectCountView,
      ImageView collectIcon,
      LinearLayout collectButton,
      TextView commentCountView,
      ImageView itemCommentImg,
      LinearLayout commentButton,
      TextView contentView,
      TextView likeCountView,
      ImageView likeIcon,
      LinearLayout likeButton,
      ImageView moreButton,
      TextView nicknameView,
      TextView timeView,
      BlurView blurView,
      TextView membershipOverlay,
      LinearLayout badgeContainer,
      FrameLayout rootLayout,
      ShapeConstraintLayout blurContainer,
      TagGroupLayout topicView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubNameView = clubNameView;
    this.avatarView = avatarView;
    this.collectCountView = collectCountView;
    this.collectIcon = collectIcon;
    this.collectButton = collectButton;
    this.commentCountView = commentCountView;
    this.itemCommentImg = itemCommentImg;
    this.commentButton = commentButton;
    this.contentView = contentView;
    this.likeCountView = likeCountView;
    this.likeIcon = likeIcon;
    this.likeButton = likeButton;
    this.moreButton = moreButton;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
    this.blurView = blurView;
    this.membershipOverlay = membershipOverlay;
    this.badgeContainer = badgeContainer;
    this.rootLayout = rootLayout;
    this.blurContainer = blurContainer;
    this.topicView = topicView;
  }

  public abstract void setMoment(@Nullable MomentPreTextBean moment);

  @Nullable
  public MomentPreTextBean getMoment() {
    return moment;
  }
}
