/*
 * Exposes final references to each view of a one-image moment card and one bindable
 * MomentOneImgBean. The views include the single image, the like, comment and collect counters, a
 * blur overlay with its container, and the topic tags. A subclass passes the views to the
 * protected constructor, which assigns each to its matching field. The bean is stored through the
 * abstract setBean and read back with getBean.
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
import com.brarotia.club.module.club.bean.MomentOneImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * The bindable variable here is named bean, so the accessors are setBean and getBean. clubInfoView
 * and overflowView are typed as plain View, so callers get only View methods on them unless they
 * cast.
 */
public abstract class ItemClubMomentOneImageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final LinearLayout blurContainer;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final View clubInfoView;

  @NonNull
  public final TextView clubNameView;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView inputContentView;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final View overflowView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TagGroupLayout topicsView;

  /**
   * Null until setBean is called.
   */
  @Bindable
  protected MomentOneImgBean bean;

  /**
   * Arguments arrive in alphabetical field order, matching the declarations. Swapping two
   * arguments of the same type still compiles but wires the wrong views.
   */
  protected ItemClubMomentOneImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView,
      LinearLayout badgeContainer,
      LinearLayout blurContainer,
      BlurView blurView,
      View clubInfoView,
      TextView clubNameView,
      TextView collectButton,
      TextView collectCount,
      ImageView collectIcon,
      TextView commentButton,
      TextView commentCount,
      ImageView imageView,
      TextView inputContentView,
      LinearLayout likeContainer,
      TextView likeCount,
      ImageView likeIcon,
      View overflowView,
      TextView timeView,
      TagGroupLayout topicsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeContainer = badgeContainer;
    this.blurContainer = blurContainer;
    this.blurView = blurView;
    this.clubInfoView = clubInfoView;
    this.clubNameView = clubNameView;
    this.collectButton = collectButton;
    this.collectCount = collectCount;
    this.collectIcon = collectIcon;
    this.commentButton = commentButton;
    this.commentCount = commentCount;
    this.imageView = imageView;
    this.inputContentView = inputContentView;
    this.likeContainer = likeContainer;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.overflowView = overflowView;
    this.timeView = timeView;
    this.topicsView = topicsView;
  }

  public abstract void setBean(@Nullable MomentOneImgBean bean);

  /**
   * Returns the last bean given to setBean, which may be null.
   */
  @Nullable
  public MomentOneImgBean getBean() {
    return bean;
  }
}
