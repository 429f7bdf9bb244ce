/*
 * Declares the views of a club moment item and a MomentPreTextBean that feeds it. The views
 * include an avatar, content, a tag group, comment, collect and like rows, and a blur box with its
 * button. A subclass maps the layout, passes the 21 views through the constructor in parameter
 * order and implements setMoment. getMoment returns whatever the field last held.
 */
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

public abstract class ItemClubFenvenixPreTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView clubTag;

  @NonNull
  public final AvatarView itemAvatar;

  @NonNull
  public final TextView itemCollectCount;

  @NonNull
  public final ImageView itemCollectImg;

  @NonNull
  public final LinearLayout itemCollectLayout;

  @NonNull
  public final TextView itemCommentCount;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final LinearLayout itemCommentLayout;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemLikeCount;

  @NonNull
  public final ImageView itemLikeImg;

  @NonNull
  public final LinearLayout itemLikeLayout;

  @NonNull
  public final ImageView itemMenu;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final BlurView itemVipBlurBox;

  @NonNull
  public final TextView itemVipBlurBtn;

  @NonNull
  public final LinearLayout layoutBadges;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout targetView;

  @NonNull
  public final TagGroupLayout topicTags;

  @Bindable
  protected MomentPreTextBean moment;

  /**
   * Stores each view unchanged. Eight parameters are TextViews, four are ImageViews and four are
   * LinearLayouts, so arguments passed in the wrong order still compile but bind the wrong views.
   * A subclass must follow this order exactly.
   */
  protected ItemClubFenvenixPreTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clubTag,
      AvatarView itemAvatar,
      TextView itemCollectCount,
      ImageView itemCollectImg,
      LinearLayout itemCollectLayout,
      TextView itemCommentCount,
      ImageView itemCommentImg,
      LinearLayout itemCommentLayout,
      TextView itemContent,
      TextView itemLikeCount,
      ImageView itemLikeImg,
      LinearLayout itemLikeLayout,
      ImageView itemMenu,
      TextView nicknameView,
      TextView itemTime,
      BlurView itemVipBlurBox,
      TextView itemVipBlurBtn,
      LinearLayout layoutBadges,
      FrameLayout rootLayout,
      ShapeConstraintLayout targetView,
      TagGroupLayout topicTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubTag = clubTag;
    this.itemAvatar = itemAvatar;
    this.itemCollectCount = itemCollectCount;
    this.itemCollectImg = itemCollectImg;
    this.itemCollectLayout = itemCollectLayout;
    this.itemCommentCount = itemCommentCount;
    this.itemCommentImg = itemCommentImg;
    this.itemCommentLayout = itemCommentLayout;
    this.itemContent = itemContent;
    this.itemLikeCount = itemLikeCount;
    this.itemLikeImg = itemLikeImg;
    this.itemLikeLayout = itemLikeLayout;
    this.itemMenu = itemMenu;
    this.nicknameView = nicknameView;
    this.itemTime = itemTime;
    this.itemVipBlurBox = itemVipBlurBox;
    this.itemVipBlurBtn = itemVipBlurBtn;
    this.layoutBadges = layoutBadges;
    this.rootLayout = rootLayout;
    this.targetView = targetView;
    this.topicTags = topicTags;
  }

  /**
   * Abstract, leaving each concrete binding to store the moment and schedule a rebind; null is an
   * accepted argument.
   */
  public abstract void setMoment(@Nullable MomentPreTextBean moment);

  /**
   * Returns the moment field as stored, null before any setMoment.
   */
  @Nullable
  public MomentPreTextBean getMoment() {
    return moment;
  }
}
