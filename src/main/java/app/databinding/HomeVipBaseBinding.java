package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.home.viewmodel.HomeVipViewModel;
import com.brarotia.club.view.LoadingView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeVipBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actorsRev;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ShapeTextView cardBtn;

  @NonNull
  public final ShapeFrameLayout cardFlipBtn;

  @NonNull
  public final TextView cardLevelCurrent;

  @NonNull
  public final TextView cardLevelNext;

  @NonNull
  public final TextView cardPointNum;

  @NonNull
  public final ShapeLinearLayout cardPointNumBox;

  @NonNull
  public final ShapeView cardPointRate;

  @NonNull
  public final LinearLayout cardPointRateBox;

  @NonNull
  public final LinearLayout chartLevel1;

  @NonNull
  public final LinearLayout chartLevel2;

  @NonNull
  public final LinearLayout chartLevel3;

  @NonNull
  public final LinearLayout chartLevel4;

  @NonNull
  public final LinearLayout chartLevel5;

  @NonNull
  public final LinearLayout chartLevel6;

  @NonNull
  public final LinearLayout chartLevel7;

  @NonNull
  public final LinearLayout chartLevel8;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final ConstraintLayout charts;

  @NonNull
  public final ImageView checkinBtn;

  @NonNull
  public final TextView itemClubCardDate;

  @NonNull
  public final TextView itemClubCardNumber;

  @NonNull
  public final TextView itemClubCardUnSubscribed;

  @NonNull
  public final ImageView itemClubCardUserLevel;

  @NonNull
  public final TextView itemClubCardUserName;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout materials;

  @NonNull
  public final ImageView membershipCardImg;

  @NonNull
  public final ImageView membershipCardStar;

  @NonNull
  public final LinearLayout privileges;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected HomeVipViewModel viewModel;

  protected HomeVipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actorsRev,
      ConstraintLayout card,
      ShapeTextView cardBtn,
      ShapeFrameLayout cardFlipBtn,
      TextView cardLevelCurrent,
      TextView cardLevelNext,
      TextView cardPointNum,
      ShapeLinearLayout cardPointNumBox,
      ShapeView cardPointRate,
      LinearLayout cardPointRateBox,
      LinearLayout chartLevel1,
      LinearLayout chartLevel2,
      LinearLayout chartLevel3,
      LinearLayout chartLevel4,
      LinearLayout chartLevel5,
      LinearLayout chartLevel6,
      LinearLayout chartLevel7,
      LinearLayout chartLevel8,
      TextView chartTitle,
      ConstraintLayout charts,
      ImageView checkinBtn,
      TextView itemClubCardDate,
      TextView itemClubCardNumber,
      TextView itemClubCardUnSubscribed,
      ImageView itemClubCardUserLevel,
      TextView itemClubCardUserName,
      LoadingView loadingView,
      LinearLayout materials,
      ImageView membershipCardImg,
      ImageView membershipCardStar,
      LinearLayout privileges,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorsRev = actorsRev;
    this.card = card;
    this.cardBtn = cardBtn;
    this.cardFlipBtn = cardFlipBtn;
    this.cardLevelCurrent = cardLevelCurrent;
    this.cardLevelNext = cardLevelNext;
    this.cardPointNum = cardPointNum;
    this.cardPointNumBox = cardPointNumBox;
    this.cardPointRate = cardPointRate;
    this.cardPointRateBox = cardPointRateBox;
    this.chartLevel1 = chartLevel1;
    this.chartLevel2 = chartLevel2;
    this.chartLevel3 = chartLevel3;
    this.chartLevel4 = chartLevel4;
    this.chartLevel5 = chartLevel5;
    this.chartLevel6 = chartLevel6;
    this.chartLevel7 = chartLevel7;
    this.chartLevel8 = chartLevel8;
    this.chartTitle = chartTitle;
    this.charts = charts;
    this.checkinBtn = checkinBtn;
    this.itemClubCardDate = itemClubCardDate;
    this.itemClubCardNumber = itemClubCardNumber;
    this.itemClubCardUnSubscribed = itemClubCardUnSubscribed;
    this.itemClubCardUserLevel = itemClubCardUserLevel;
    this.itemClubCardUserName = itemClubCardUserName;
    this.loadingView = loadingView;
    this.materials = materials;
    this.membershipCardImg = membershipCardImg;
    this.membershipCardStar = membershipCardStar;
    this.privileges = privileges;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeVipViewModel viewModel);

  @Nullable
  public HomeVipViewModel getViewModel() {
    return viewModel;
  }
}
