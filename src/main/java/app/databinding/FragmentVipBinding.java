package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.home.viewmodel.HomeVipViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFlipCard;

  @NonNull
  public final View clubEntry;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final LinearLayout layoutLevel1;

  @NonNull
  public final LinearLayout layoutLevel2;

  @NonNull
  public final LinearLayout layoutLevel3;

  @NonNull
  public final LinearLayout layoutLevel4;

  @NonNull
  public final LinearLayout layoutLevel5;

  @NonNull
  public final LinearLayout layoutLevel6;

  @NonNull
  public final LinearLayout layoutLevel7;

  @NonNull
  public final LinearLayout layoutLevel8;

  @NonNull
  public final LinearLayout levelInfoLayout;

  @NonNull
  public final LinearLayout levelProgressFill;

  @NonNull
  public final LinearLayout levelProgressLayout;

  @NonNull
  public final View notSubscribedView;

  @NonNull
  public final LinearLayout pageContainer;

  @NonNull
  public final LinearLayout pageSection;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClubs;

  @NonNull
  public final View tipView;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCompanion;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout vipCardLayout;

  @Bindable
  protected HomeVipViewModel viewModel;

  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFlipCard,
      View clubEntry,
      ImageView ivCard,
      ImageView ivLevelIcon,
      LinearLayout layoutLevel1,
      LinearLayout layoutLevel2,
      LinearLayout layoutLevel3,
      LinearLayout layoutLevel4,
      LinearLayout layoutLevel5,
      LinearLayout layoutLevel6,
      LinearLayout layoutLevel7,
      LinearLayout layoutLevel8,
      LinearLayout levelInfoLayout,
      LinearLayout levelProgressFill,
      LinearLayout levelProgressLayout,
      View notSubscribedView,
      LinearLayout pageContainer,
      LinearLayout pageSection,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvClubs,
      View tipView,
      TextView tvCardNumber,
      TextView tvCompanion,
      TextView tvCurrentLevel,
      TextView tvExpireDate,
      TextView tvNextLevel,
      TextView tvPoints,
      TextView tvRecharge,
      TextView tvUserName,
      LinearLayout vipCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFlipCard = btnFlipCard;
    this.clubEntry = clubEntry;
    this.ivCard = ivCard;
    this.ivLevelIcon = ivLevelIcon;
    this.layoutLevel1 = layoutLevel1;
    this.layoutLevel2 = layoutLevel2;
    this.layoutLevel3 = layoutLevel3;
    this.layoutLevel4 = layoutLevel4;
    this.layoutLevel5 = layoutLevel5;
    this.layoutLevel6 = layoutLevel6;
    this.layoutLevel7 = layoutLevel7;
    this.layoutLevel8 = layoutLevel8;
    this.levelInfoLayout = levelInfoLayout;
    this.levelProgressFill = levelProgressFill;
    this.levelProgressLayout = levelProgressLayout;
    this.notSubscribedView = notSubscribedView;
    this.pageContainer = pageContainer;
    this.pageSection = pageSection;
    this.refreshLayout = refreshLayout;
    this.rvClubs = rvClubs;
    this.tipView = tipView;
    this.tvCardNumber = tvCardNumber;
    this.tvCompanion = tvCompanion;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvExpireDate = tvExpireDate;
    this.tvNextLevel = tvNextLevel;
    this.tvPoints = tvPoints;
    this.tvRecharge = tvRecharge;
    this.tvUserName = tvUserName;
    this.vipCardLayout = vipCardLayout;
  }

  public abstract void setViewModel(@Nullable HomeVipViewModel viewModel);

  @Nullable
  public HomeVipViewModel getViewModel() {
    return viewModel;
  }
}
