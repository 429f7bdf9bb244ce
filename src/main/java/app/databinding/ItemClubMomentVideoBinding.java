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
import com.brarotia.club.module.club.bean.MomentVideoBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import eightbitlab.com.blurview.BlurView;

public abstract class ItemClubMomentVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final TagGroupLayout topicLabels;

  @Bindable
  protected MomentVideoBean mMomentVideo;

  protected ItemClubMomentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClubName,
      AvatarView avatarView,
      TextView tvCollectCount,
      ImageView ivCollect,
      LinearLayout collectLayout,
      TextView tvCommentCount,
      ImageView itemCommentImg,
      LinearLayout commentLayout,
      TextView tvContent,
      TextView tvLikeCount,
      ImageView ivLike,
      LinearLayout likeLayout,
      ImageView moreButton,
      TextView nicknameText,
      TextView tvTime,
      ImageView ivMainImage,
      ImageView ivCoverImage,
      TextView tvDuration,
      BlurView blurView,
      TextView unlockButton,
      LinearLayout badgeContainer,
      FrameLayout rootLayout,
      ShapeConstraintLayout contentLayout,
      TagGroupLayout topicLabels) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClubName = tvClubName;
    this.avatarView = avatarView;
    this.tvCollectCount = tvCollectCount;
    this.ivCollect = ivCollect;
    this.collectLayout = collectLayout;
    this.tvCommentCount = tvCommentCount;
    this.itemCommentImg = itemCommentImg;
    this.commentLayout = commentLayout;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.ivLike = ivLike;
    this.likeLayout = likeLayout;
    this.moreButton = moreButton;
    this.nicknameText = nicknameText;
    this.tvTime = tvTime;
    this.ivMainImage = ivMainImage;
    this.ivCoverImage = ivCoverImage;
    this.tvDuration = tvDuration;
    this.blurView = blurView;
    this.unlockButton = unlockButton;
    this.badgeContainer = badgeContainer;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.topicLabels = topicLabels;
  }

  public abstract void setMomentVideo(@Nullable MomentVideoBean mMomentVideo);

  @Nullable
  public MomentVideoBean getMomentVideo() {
    return mMomentVideo;
  }
}
