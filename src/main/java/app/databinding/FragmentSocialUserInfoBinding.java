/*
 * Holds typed, non-null references to the views of one screen layout, so calling code can reach
 * each view without a lookup. It declares no bindable variables and binds no data. A concrete
 * subclass finds the views, passes them into the constructor, and this class copies each one into
 * a final field. Most of the views are TextViews. The rest are image views, an AvatarView, app-bar
 * and collapsing-toolbar pieces, a Toolbar, plain Views and a ViewPager2.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brarotia.club.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every view field is final and set once in the constructor, so a reference never changes for the
 * life of the binding.
 */
public abstract class FragmentSocialUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnActionLeft;

  @NonNull
  public final TextView btnFollowers;

  @NonNull
  public final TextView btnFollowing;

  @NonNull
  public final TextView btnLikes;

  @NonNull
  public final TextView btnPrivacySettings;

  @NonNull
  public final TextView btnTracked;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This field is declared as a TextView, so callers set text on it, not an image.
   */
  @NonNull
  public final TextView ivBio;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivScanQrCode;

  @NonNull
  public final ImageView ivToMessage;

  @NonNull
  public final AvatarView ivUserAvatar;

  @NonNull
  public final ImageView ivUserBg;

  @NonNull
  public final LinearLayout layoutImMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvMessageUnreadCount;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvThirdTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTitleSpace;

  /**
   * Arguments are positional and follow the field order. Many TextView parameters sit next to each
   * other, so a swapped pair still compiles and quietly wires a field to the wrong view.
   * Subclasses must keep this exact order.
   */
  protected FragmentSocialUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      TextView btnActionLeft,
      TextView btnFollowers,
      TextView btnFollowing,
      TextView btnLikes,
      TextView btnPrivacySettings,
      TextView btnTracked,
      CollapsingToolbarLayout collapsingToolbar,
      TextView ivBio,
      ImageView ivQrCode,
      ImageView ivScanQrCode,
      ImageView ivToMessage,
      AvatarView ivUserAvatar,
      ImageView ivUserBg,
      LinearLayout layoutImMessage,
      Toolbar toolbar,
      View topBackground,
      TextView tvFirstTitle,
      TextView tvFollowersCount,
      TextView tvFollowingCount,
      TextView tvMessageUnreadCount,
      TextView tvSecondTitle,
      TextView tvThirdTitle,
      TextView tvToolbarTitle,
      TextView tvUserNickname,
      ViewPager2 viewPager,
      View viewTitleSpace) {
    // _localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots a
    // subclass may register. This class registers none itself.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are assigned only after super returns, so the base constructor never sees them
    // set.
    this.appBarLayout = appBarLayout;
    this.btnActionLeft = btnActionLeft;
    this.btnFollowers = btnFollowers;
    this.btnFollowing = btnFollowing;
    this.btnLikes = btnLikes;
    this.btnPrivacySettings = btnPrivacySettings;
    this.btnTracked = btnTracked;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBio = ivBio;
    this.ivQrCode = ivQrCode;
    this.ivScanQrCode = ivScanQrCode;
    this.ivToMessage = ivToMessage;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserBg = ivUserBg;
    this.layoutImMessage = layoutImMessage;
    this.toolbar = toolbar;
    this.topBackground = topBackground;
    this.tvFirstTitle = tvFirstTitle;
    this.tvFollowersCount = tvFollowersCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvMessageUnreadCount = tvMessageUnreadCount;
    this.tvSecondTitle = tvSecondTitle;
    this.tvThirdTitle = tvThirdTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvUserNickname = tvUserNickname;
    this.viewPager = viewPager;
    this.viewTitleSpace = viewTitleSpace;
  }
}
