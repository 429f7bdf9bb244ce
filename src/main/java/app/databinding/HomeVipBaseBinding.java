/*
 * Holds typed references to the views of a VIP home screen layout plus a bindable view model, so
 * screen code can reach each view through a field instead of looking it up. A subclass constructor
 * maps the inflated layout and passes each view into this constructor in parameter order. The
 * subclass also implements setViewModel to store the model and schedule a rebind. getViewModel
 * simply returns the field as it stands.
 */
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
  public final RecyclerView rvClubs;

  @NonNull
  public final ConstraintLayout vipCardLayout;

  @NonNull
  public final ShapeTextView tvRecharge;

  @NonNull
  public final ShapeFrameLayout btnFlipCard;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final ShapeLinearLayout levelInfoLayout;

  @NonNull
  public final ShapeView levelProgressFill;

  @NonNull
  public final LinearLayout levelProgressLayout;

  /**
   * The eight level rows are eight separate fields with no array or list over them, so code that
   * updates every row has to touch layoutLevel1 through layoutLevel8 by name.
   */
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
  public final TextView tvCompanion;

  @NonNull
  public final ConstraintLayout charts;

  @NonNull
  public final ImageView clubEntry;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView notSubscribedView;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout pageContainer;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView tipView;

  @NonNull
  public final LinearLayout pageSection;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected HomeVipViewModel viewModel;

  /**
   * Each argument is stored unchanged in its final field. Many parameters share a type (TextView,
   * LinearLayout, ImageView), so a subclass that passes two of them in swapped order still
   * compiles but leaves fields pointing at the wrong views. The super call must therefore follow
   * this parameter list exactly. _localFieldCount goes to ViewDataBinding, which sizes its
   * observed-field tracking from it.
   */
  protected HomeVipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvClubs,
      ConstraintLayout vipCardLayout,
      ShapeTextView tvRecharge,
      ShapeFrameLayout btnFlipCard,
      TextView tvCurrentLevel,
      TextView tvNextLevel,
      TextView tvPoints,
      ShapeLinearLayout levelInfoLayout,
      ShapeView levelProgressFill,
      LinearLayout levelProgressLayout,
      LinearLayout layoutLevel1,
      LinearLayout layoutLevel2,
      LinearLayout layoutLevel3,
      LinearLayout layoutLevel4,
      LinearLayout layoutLevel5,
      LinearLayout layoutLevel6,
      LinearLayout layoutLevel7,
      LinearLayout layoutLevel8,
      TextView tvCompanion,
      ConstraintLayout charts,
      ImageView clubEntry,
      TextView tvExpireDate,
      TextView tvCardNumber,
      TextView notSubscribedView,
      ImageView ivLevelIcon,
      TextView tvUserName,
      LoadingView loadingView,
      LinearLayout pageContainer,
      ImageView ivCard,
      ImageView tipView,
      LinearLayout pageSection,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClubs = rvClubs;
    this.vipCardLayout = vipCardLayout;
    this.tvRecharge = tvRecharge;
    this.btnFlipCard = btnFlipCard;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvPoints = tvPoints;
    this.levelInfoLayout = levelInfoLayout;
    this.levelProgressFill = levelProgressFill;
    this.levelProgressLayout = levelProgressLayout;
    this.layoutLevel1 = layoutLevel1;
    this.layoutLevel2 = layoutLevel2;
    this.layoutLevel3 = layoutLevel3;
    this.layoutLevel4 = layoutLevel4;
    this.layoutLevel5 = layoutLevel5;
    this.layoutLevel6 = layoutLevel6;
    this.layoutLevel7 = layoutLevel7;
    this.layoutLevel8 = layoutLevel8;
    this.tvCompanion = tvCompanion;
    this.charts = charts;
    this.clubEntry = clubEntry;
    this.tvExpireDate = tvExpireDate;
    this.tvCardNumber = tvCardNumber;
    this.notSubscribedView = notSubscribedView;
    this.ivLevelIcon = ivLevelIcon;
    this.tvUserName = tvUserName;
    this.loadingView = loadingView;
    this.pageContainer = pageContainer;
    this.ivCard = ivCard;
    this.tipView = tipView;
    this.pageSection = pageSection;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeVipViewModel viewModel);

  /**
   * Returns the viewModel field as it stands, null when no model has been set.
   */
  @Nullable
  public HomeVipViewModel getViewModel() {
    return viewModel;
  }
}
