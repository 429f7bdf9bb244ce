/*
 * Declares the views of a live stream viewing screen and the bindable LivePullStreamViewModel. The
 * views include a TXCloudVideoView from the imported Tencent SDK with its layouts, host and member
 * info, and member, guest, gift and chat lists. They also include a Lottie gift animation and
 * control, right, footer, panel and overlay areas. A generated subclass passes all mapped views to
 * the single constructor, which only stores them. Fields marked @Nullable may receive null, so any
 * code touching them must check first; @NonNull fields are declared to always hold a view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel;

public abstract class LivePullStreamBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The three Guidelines are invisible ConstraintLayout anchors that other views are positioned
   * against; they draw nothing and take no input.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The nickname, level and tip texts and the cover frame are nullable, so check each one before
   * setting text or visibility.
   */
  @Nullable
  public final TextView nicknameView;

  @Nullable
  public final TextView levelView;

  @Nullable
  public final TextView tipView;

  @Nullable
  public final FrameLayout coverLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView closeView;

  @Nullable
  public final ImageView badgeView;

  @NonNull
  public final RecyclerView memberList;

  /**
   * The guest list is nullable, unlike the member and gift lists next to it.
   */
  @Nullable
  public final RecyclerView guestList;

  /**
   * The mic, camera, flower and share buttons are all nullable. Calling a method on one that the
   * subclass left null throws NullPointerException.
   */
  @Nullable
  public final ImageView micView;

  @Nullable
  public final ImageView cameraView;

  @Nullable
  public final ImageView flowerView;

  @NonNull
  public final RecyclerView giftList;

  @Nullable
  public final ImageView shareView;

  @NonNull
  public final ImageView likeView;

  @NonNull
  public final ImageView commentView;

  @NonNull
  public final TextView fansView;

  @NonNull
  public final TextView followView;

  @NonNull
  public final TextView onlineView;

  /**
   * rankView, muteView and hostTip are nullable as well. So are chatList, backView, bannerIcon,
   * sendIcon, bannerLayout, rightTitle, rightCount, footerTip, footerLayout, overlayTip and the
   * badgeView above.
   */
  @Nullable
  public final TextView rankView;

  @Nullable
  public final ImageView muteView;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView hostName;

  @Nullable
  public final TextView hostTip;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final TextView bottomTip;

  @Nullable
  public final RecyclerView chatList;

  @Nullable
  public final ImageView backView;

  /**
   * A LottieAnimationView renders an animation only after one has been loaded into it.
   */
  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final ConstraintLayout controlBar;

  @NonNull
  public final ImageView settingView;

  @Nullable
  public final ImageView bannerIcon;

  @NonNull
  public final ImageView shareIcon;

  @Nullable
  public final ImageView sendIcon;

  @Nullable
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView rightTip;

  @Nullable
  public final TextView rightTitle;

  @NonNull
  public final TextView rightSub;

  @Nullable
  public final TextView rightCount;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView footerView;

  @Nullable
  public final TextView footerTip;

  @Nullable
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerName;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final TextView panelTitle;

  /**
   * ContentLoadingProgressBar waits a short delay before showing and stays for a minimum time once
   * shown, so very brief loads may never display it.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * A TXCloudVideoView from the Tencent SDK; the binding only holds it and starts no playback
   * itself.
   */
  @NonNull
  public final TXCloudVideoView playerView;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView overlayTitle;

  @Nullable
  public final TextView overlayTip;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected LivePullStreamViewModel viewModel;

  /**
   * All views are taken by position, and many share a type. A subclass must pass them in exactly
   * this order, or views land in the wrong fields without any compile error.
   */
  protected LivePullStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView timeView, TextView countView,
      LinearLayout infoLayout, Guideline guidelineStart, Guideline guidelineMiddle,
      Guideline guidelineEnd, TextView nicknameView, TextView levelView, TextView tipView,
      FrameLayout coverLayout, ImageView avatarView, ImageView coverImage, ImageView closeView,
      ImageView badgeView, RecyclerView memberList, RecyclerView guestList, ImageView micView,
      ImageView cameraView, ImageView flowerView, RecyclerView giftList, ImageView shareView,
      ImageView likeView, ImageView commentView, TextView fansView, TextView followView,
      TextView onlineView, TextView rankView, ImageView muteView, ImageView hostIcon,
      TextView hostName, TextView hostTip, ImageView moreIcon, TextView noticeView,
      TextView priceView, TextView bottomView, TextView bottomTip, RecyclerView chatList,
      ImageView backView, LottieAnimationView giftAnimation, ConstraintLayout controlBar,
      ImageView settingView, ImageView bannerIcon, ImageView shareIcon, ImageView sendIcon,
      FrameLayout bannerLayout, TextView rightTip, TextView rightTitle, TextView rightSub,
      TextView rightCount, LinearLayout rightLayout, TextView footerView, TextView footerTip,
      LinearLayout footerLayout, ImageView footerIcon, TextView footerName,
      ConstraintLayout panelLayout, TextView panelTitle, ContentLoadingProgressBar progressBar,
      TXCloudVideoView playerView, ConstraintLayout playerLayout, ConstraintLayout overlayLayout,
      TextView overlayTitle, TextView overlayTip, FrameLayout frameLayout,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.countView = countView;
    this.infoLayout = infoLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.nicknameView = nicknameView;
    this.levelView = levelView;
    this.tipView = tipView;
    this.coverLayout = coverLayout;
    this.avatarView = avatarView;
    this.coverImage = coverImage;
    this.closeView = closeView;
    this.badgeView = badgeView;
    this.memberList = memberList;
    this.guestList = guestList;
    this.micView = micView;
    this.cameraView = cameraView;
    this.flowerView = flowerView;
    this.giftList = giftList;
    this.shareView = shareView;
    this.likeView = likeView;
    this.commentView = commentView;
    this.fansView = fansView;
    this.followView = followView;
    this.onlineView = onlineView;
    this.rankView = rankView;
    this.muteView = muteView;
    this.hostIcon = hostIcon;
    this.hostName = hostName;
    this.hostTip = hostTip;
    this.moreIcon = moreIcon;
    this.noticeView = noticeView;
    this.priceView = priceView;
    this.bottomView = bottomView;
    this.bottomTip = bottomTip;
    this.chatList = chatList;
    this.backView = backView;
    this.giftAnimation = giftAnimation;
    this.controlBar = controlBar;
    this.settingView = settingView;
    this.bannerIcon = bannerIcon;
    this.shareIcon = shareIcon;
    this.sendIcon = sendIcon;
    this.bannerLayout = bannerLayout;
    this.rightTip = rightTip;
    this.rightTitle = rightTitle;
    this.rightSub = rightSub;
    this.rightCount = rightCount;
    this.rightLayout = rightLayout;
    this.footerView = footerView;
    this.footerTip = footerTip;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.footerName = footerName;
    this.panelLayout = panelLayout;
    this.panelTitle = panelTitle;
    this.progressBar = progressBar;
    this.playerView = playerView;
    this.playerLayout = playerLayout;
    this.overlayLayout = overlayLayout;
    this.overlayTitle = overlayTitle;
    this.overlayTip = overlayTip;
    this.frameLayout = frameLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Accepts null, as the annotation allows.
   */
  public abstract void setViewModel(@Nullable LivePullStreamViewModel viewModel);

    /**
     * Returns the model as last stored in the field.
     */
    @Nullable
    public LivePullStreamViewModel getViewModel() {
        return viewModel;
    }
}
