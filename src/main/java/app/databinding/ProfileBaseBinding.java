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
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout blockClap;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final LinearLayout clapBtn;

  @NonNull
  public final LinearLayout collectBtn;

  @NonNull
  public final LinearLayout downloadBtn;

  @NonNull
  public final LinearLayout followersCountBox;

  @NonNull
  public final TextView followersCountText;

  @NonNull
  public final LinearLayout followingCountBox;

  @NonNull
  public final TextView followingCountText;

  @NonNull
  public final ImageView level;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final LinearLayout menuCollect;

  @NonNull
  public final LinearLayout menuOrder;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final LinearLayout orderBtnAll;

  @NonNull
  public final LinearLayout orderBtnRefund;

  @NonNull
  public final LinearLayout orderBtnWaitdelivery;

  @NonNull
  public final LinearLayout orderBtnWaitpay;

  @NonNull
  public final LinearLayout orderBtnWaitreceive;

  @NonNull
  public final NestedScrollView profileMenuList;

  @NonNull
  public final SmartRefreshLayout rootLayout;

  @NonNull
  public final ImageView socialTabLike;

  @NonNull
  public final ImageView socialTabPost;

  @NonNull
  public final ViewPager2 socialUserViewPager;

  @NonNull
  public final ImageView topQrcodeBtn;

  @NonNull
  public final ImageView topServiceBtn;

  @NonNull
  public final ImageView topSettingBtn;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ConstraintLayout userInfo;

  @Bindable
  protected ProfileViewModel mViewModel;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar,
      ConstraintLayout blockClap,
      LinearLayout btns,
      LinearLayout clapBtn,
      LinearLayout collectBtn,
      LinearLayout downloadBtn,
      LinearLayout followersCountBox,
      TextView followersCountText,
      LinearLayout followingCountBox,
      TextView followingCountText,
      ImageView level,
      TextView likeCountText,
      LinearLayout menuCollect,
      LinearLayout menuOrder,
      TextView nickname,
      LinearLayout options,
      LinearLayout orderBtnAll,
      LinearLayout orderBtnRefund,
      LinearLayout orderBtnWaitdelivery,
      LinearLayout orderBtnWaitpay,
      LinearLayout orderBtnWaitreceive,
      NestedScrollView profileMenuList,
      SmartRefreshLayout rootLayout,
      ImageView socialTabLike,
      ImageView socialTabPost,
      ViewPager2 socialUserViewPager,
      ImageView topQrcodeBtn,
      ImageView topServiceBtn,
      ImageView topSettingBtn,
      TextView userId,
      ConstraintLayout userInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.blockClap = blockClap;
    this.btns = btns;
    this.clapBtn = clapBtn;
    this.collectBtn = collectBtn;
    this.downloadBtn = downloadBtn;
    this.followersCountBox = followersCountBox;
    this.followersCountText = followersCountText;
    this.followingCountBox = followingCountBox;
    this.followingCountText = followingCountText;
    this.level = level;
    this.likeCountText = likeCountText;
    this.menuCollect = menuCollect;
    this.menuOrder = menuOrder;
    this.nickname = nickname;
    this.options = options;
    this.orderBtnAll = orderBtnAll;
    this.orderBtnRefund = orderBtnRefund;
    this.orderBtnWaitdelivery = orderBtnWaitdelivery;
    this.orderBtnWaitpay = orderBtnWaitpay;
    this.orderBtnWaitreceive = orderBtnWaitreceive;
    this.profileMenuList = profileMenuList;
    this.rootLayout = rootLayout;
    this.socialTabLike = socialTabLike;
    this.socialTabPost = socialTabPost;
    this.socialUserViewPager = socialUserViewPager;
    this.topQrcodeBtn = topQrcodeBtn;
    this.topServiceBtn = topServiceBtn;
    this.topSettingBtn = topSettingBtn;
    this.userId = userId;
    this.userInfo = userInfo;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel mViewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }
}
