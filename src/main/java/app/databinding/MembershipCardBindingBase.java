/*
 * Holds 26 views of a membership screen as public final fields. They include a Banner with a
 * CircleIndicator, a RecyclerView, a NestedScrollView, a LoadingView, a Toolbar, two
 * ConstraintLayout blocks, a LinearLayout block and many text views. The constructor passes the
 * component, root and watched-field count to ViewDataBinding and then stores every view. A
 * subclass must therefore supply them in exactly the parameter order. The class keeps no dirty
 * flags and has no bind logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.view.LoadingView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class MembershipCardBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tvVipRights;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ShapeLinearLayout subscribeBackground;

  @NonNull
  public final ShapeTextView btnSubscribe;

  @NonNull
  public final RecyclerView rvGoods;

  /**
   * Typed ImageView, so it shows an image rather than text.
   */
  @NonNull
  public final ImageView chooseMembershipServiceTitle;

  @NonNull
  public final TextView tvClaps;

  /**
   * Banner and bannerIndicator arrive as separate views; nothing here attaches one to the other.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final TextView tvEchos;

  @NonNull
  public final TextView tvPreferentialDesc;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardNumberLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ConstraintLayout layoutVipCard;

  /**
   * Typed ImageView even though the name starts with tv.
   */
  @NonNull
  public final ImageView tvHonorMembership;

  @NonNull
  public final ConstraintLayout membershipServiceBlock;

  @NonNull
  public final LinearLayout rechargeBlock;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdditionalDesc;

  /**
   * Every view is matched by position, so adding or moving a parameter means changing the subclass
   * call in the same order.
   */
  protected MembershipCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVipRights,
      TextView tvOriginalPrice,
      ShapeLinearLayout subscribeBackground,
      ShapeTextView btnSubscribe,
      RecyclerView rvGoods,
      ImageView chooseMembershipServiceTitle,
      TextView tvClaps,
      Banner banner,
      CircleIndicator bannerIndicator,
      TextView tvEchos,
      TextView tvPreferentialDesc,
      TextView tvExpireTime,
      TextView tvCardNumber,
      TextView tvCardNumberLabel,
      TextView tvUserName,
      LoadingView loadingView,
      TextView tvAgreement,
      ImageView ivCard,
      ConstraintLayout layoutVipCard,
      ImageView tvHonorMembership,
      ConstraintLayout membershipServiceBlock,
      LinearLayout rechargeBlock,
      NestedScrollView scrollView,
      TextView tvClubName,
      Toolbar toolbar,
      TextView tvAdditionalDesc) {
    // Must run before any field assignment, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVipRights = tvVipRights;
    this.tvOriginalPrice = tvOriginalPrice;
    this.subscribeBackground = subscribeBackground;
    this.btnSubscribe = btnSubscribe;
    this.rvGoods = rvGoods;
    this.chooseMembershipServiceTitle = chooseMembershipServiceTitle;
    this.tvClaps = tvClaps;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.tvEchos = tvEchos;
    this.tvPreferentialDesc = tvPreferentialDesc;
    this.tvExpireTime = tvExpireTime;
    this.tvCardNumber = tvCardNumber;
    this.tvCardNumberLabel = tvCardNumberLabel;
    this.tvUserName = tvUserName;
    this.loadingView = loadingView;
    this.tvAgreement = tvAgreement;
    this.ivCard = ivCard;
    this.layoutVipCard = layoutVipCard;
    this.tvHonorMembership = tvHonorMembership;
    this.membershipServiceBlock = membershipServiceBlock;
    this.rechargeBlock = rechargeBlock;
    this.scrollView = scrollView;
    this.tvClubName = tvClubName;
    this.toolbar = toolbar;
    this.tvAdditionalDesc = tvAdditionalDesc;
  }
}
