/*
 * Holds the views of a profile screen as 31 public final fields, plus a bindable ProfileViewModel
 * reference, for a subclass that finds the views and passes them in. The subclass supplies the
 * setter, and getViewModel reads back whatever that setter stored. Callers reach avatar, counters,
 * order shortcuts, menu items, pager and buttons through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brarotia.club.module.home.viewmodel.ProfileViewModel;
import com.brarotia.club.view.AvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ConstraintLayout blockClap;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final LinearLayout clapBtn;

  @NonNull
  public final LinearLayout itemPrivacySettings;

  @NonNull
  public final LinearLayout itemDownloadManager;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final LinearLayout followCountLayout;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final ImageView userLevel;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final LinearLayout menuCollect;

  @NonNull
  public final LinearLayout menuOrder;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final LinearLayout itemAllOrders;

  @NonNull
  public final LinearLayout itemRefund;

  @NonNull
  public final LinearLayout itemToDeliver;

  @NonNull
  public final LinearLayout itemToPay;

  @NonNull
  public final LinearLayout itemToReceive;

  @NonNull
  public final NestedScrollView profileMenuList;

  @NonNull
  public final SmartRefreshLayout rootLayout;

  @NonNull
  public final ImageView itemLike;

  @NonNull
  public final ImageView itemFollow;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView scanQRCodeBtn;

  @NonNull
  public final ImageView btnService;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final ConstraintLayout userInfo;

  /**
   * Marked bindable so property changes can be reported for it. It stays null until the subclass's
   * setViewModel stores a value.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * The parameter list orders likeCount and followerCount differently from the field declarations.
   * The assignments below go by name, so a subclass must pass views in this parameter order, and
   * because both are TextView a swapped pair would compile.
   */
  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView ivAvatar,
      ConstraintLayout blockClap,
      LinearLayout btns,
      LinearLayout clapBtn,
      LinearLayout itemPrivacySettings,
      LinearLayout itemDownloadManager,
      LinearLayout likeCountLayout,
      TextView likeCount,
      LinearLayout followCountLayout,
      TextView followCount,
      ImageView userLevel,
      TextView followerCount,
      LinearLayout menuCollect,
      LinearLayout menuOrder,
      TextView tvUserName,
      LinearLayout options,
      LinearLayout itemAllOrders,
      LinearLayout itemRefund,
      LinearLayout itemToDeliver,
      LinearLayout itemToPay,
      LinearLayout itemToReceive,
      NestedScrollView profileMenuList,
      SmartRefreshLayout rootLayout,
      ImageView itemLike,
      ImageView itemFollow,
      ViewPager2 viewPager,
      ImageView scanQRCodeBtn,
      ImageView btnService,
      ImageView btnSetting,
      TextView tvUserId,
      ConstraintLayout userInfo) {
    // The local field count goes to ViewDataBinding to size the slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.blockClap = blockClap;
    this.btns = btns;
    this.clapBtn = clapBtn;
    this.itemPrivacySettings = itemPrivacySettings;
    this.itemDownloadManager = itemDownloadManager;
    this.likeCountLayout = likeCountLayout;
    this.followerCount = followerCount;
    this.followCountLayout = followCountLayout;
    this.followCount = followCount;
    this.userLevel = userLevel;
    this.likeCount = likeCount;
    this.menuCollect = menuCollect;
    this.menuOrder = menuOrder;
    this.tvUserName = tvUserName;
    this.options = options;
    this.itemAllOrders = itemAllOrders;
    this.itemRefund = itemRefund;
    this.itemToDeliver = itemToDeliver;
    this.itemToPay = itemToPay;
    this.itemToReceive = itemToReceive;
    this.profileMenuList = profileMenuList;
    this.rootLayout = rootLayout;
    this.itemLike = itemLike;
    this.itemFollow = itemFollow;
    this.viewPager = viewPager;
    this.scanQRCodeBtn = scanQRCodeBtn;
    this.btnService = btnService;
    this.btnSetting = btnSetting;
    this.tvUserId = tvUserId;
    this.userInfo = userInfo;
  }

  /**
   * Implemented by the subclass, which must assign mViewModel for getViewModel to return the new
   * value.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel mViewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }
}
