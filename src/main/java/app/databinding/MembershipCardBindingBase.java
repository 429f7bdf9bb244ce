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
  public final TextView activeMembershipBtn;

  @NonNull
  public final TextView activeMembershipBtn2;

  @NonNull
  public final ShapeLinearLayout activeMembershipLayout;

  @NonNull
  public final ShapeTextView cardBtn;

  @NonNull
  public final RecyclerView chooseMembershipServiceRcy;

  @NonNull
  public final ImageView chooseMembershipServiceTitle;

  @NonNull
  public final TextView clapValue;

  @NonNull
  public final Banner descBanner;

  @NonNull
  public final CircleIndicator descBannerIndicator;

  @NonNull
  public final TextView echoValue;

  @NonNull
  public final TextView goodHint;

  @NonNull
  public final TextView itemClubCardDate;

  @NonNull
  public final TextView itemClubCardNumber;

  @NonNull
  public final TextView itemClubCardUnSubscribed;

  @NonNull
  public final TextView itemClubCardUserName;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView membershipArgument;

  @NonNull
  public final ImageView membershipCardImg;

  @NonNull
  public final ConstraintLayout membershipCardImgBox;

  @NonNull
  public final ImageView membershipCardStar;

  @NonNull
  public final ConstraintLayout membershipServiceBlock;

  @NonNull
  public final LinearLayout rechargeBlock;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  protected MembershipCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeMembershipBtn,
      TextView activeMembershipBtn2,
      ShapeLinearLayout activeMembershipLayout,
      ShapeTextView cardBtn,
      RecyclerView chooseMembershipServiceRcy,
      ImageView chooseMembershipServiceTitle,
      TextView clapValue,
      Banner descBanner,
      CircleIndicator descBannerIndicator,
      TextView echoValue,
      TextView goodHint,
      TextView itemClubCardDate,
      TextView itemClubCardNumber,
      TextView itemClubCardUnSubscribed,
      TextView itemClubCardUserName,
      LoadingView loadingView,
      TextView membershipArgument,
      ImageView membershipCardImg,
      ConstraintLayout membershipCardImgBox,
      ImageView membershipCardStar,
      ConstraintLayout membershipServiceBlock,
      LinearLayout rechargeBlock,
      NestedScrollView scrollView,
      TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeMembershipBtn = activeMembershipBtn;
    this.activeMembershipBtn2 = activeMembershipBtn2;
    this.activeMembershipLayout = activeMembershipLayout;
    this.cardBtn = cardBtn;
    this.chooseMembershipServiceRcy = chooseMembershipServiceRcy;
    this.chooseMembershipServiceTitle = chooseMembershipServiceTitle;
    this.clapValue = clapValue;
    this.descBanner = descBanner;
    this.descBannerIndicator = descBannerIndicator;
    this.echoValue = echoValue;
    this.goodHint = goodHint;
    this.itemClubCardDate = itemClubCardDate;
    this.itemClubCardNumber = itemClubCardNumber;
    this.itemClubCardUnSubscribed = itemClubCardUnSubscribed;
    this.itemClubCardUserName = itemClubCardUserName;
    this.loadingView = loadingView;
    this.membershipArgument = membershipArgument;
    this.membershipCardImg = membershipCardImg;
    this.membershipCardImgBox = membershipCardImgBox;
    this.membershipCardStar = membershipCardStar;
    this.membershipServiceBlock = membershipServiceBlock;
    this.rechargeBlock = rechargeBlock;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }
}
