/*
 * Holds the views of a club home screen as public final fields, plus a bindable ClubViewModel, as
 * the abstract base that a concrete binding extends. The subclass constructor finds the views and
 * passes them up. This constructor hands the observed-field count to ViewDataBinding and stores
 * each view. The subclass implements setViewModel to store the model and schedule a rebind.
 * Callers then reach views directly through the fields and read the model back through
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.brarotia.club.module.club.viewmodel.ClubViewModel;
import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.WaViewFlipper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract because it implements none of executeBindings, invalidateAll, hasPendingBindings or
 * setVariable, so all rebinding logic lives in the subclass.
 */
public abstract class ClubHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descText;

  /**
   * fab and publishButton share the FloatingActionButton type, so only their position among the
   * constructor arguments tells them apart; swapping two such arguments still compiles but stores
   * the wrong view.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final FloatingActionButton publishButton;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView titleText;

  /**
   * toolbar and searchToolbar are both Toolbar, so the same argument-order rule holds for them.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topFrame;

  @NonNull
  public final WaViewFlipper viewFlipper;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected ClubViewModel viewModel;

  /**
   * _localFieldCount sizes the table of observed fields, so it must exceed every slot id the
   * subclass later passes to updateLiveDataRegistration.
   */
  protected ClubHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      ImageView backImage,
      Banner banner,
      CircleIndicator bannerIndicator,
      LinearLayout contentLayout,
      TextView descText,
      FloatingActionButton fab,
      ImageView giftImage,
      LinearLayout headerLayout,
      TextView hintText,
      LoadingView loadingLayout,
      MagicIndicator magicIndicator,
      ImageView menuImage,
      TextView nameText,
      ImageView noticeIcon,
      LinearLayout noticeLayout,
      FloatingActionButton publishButton,
      RecyclerView recyclerList,
      SmartRefreshLayout refreshLayout,
      ImageView searchImage,
      Toolbar searchToolbar,
      ImageView shareImage,
      LinearLayout tabContainer,
      TextView titleText,
      Toolbar toolbar,
      LinearLayout topFrame,
      WaViewFlipper viewFlipper,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backImage = backImage;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.fab = fab;
    this.giftImage = giftImage;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.loadingLayout = loadingLayout;
    this.magicIndicator = magicIndicator;
    this.menuImage = menuImage;
    this.nameText = nameText;
    this.noticeIcon = noticeIcon;
    this.noticeLayout = noticeLayout;
    this.publishButton = publishButton;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.searchImage = searchImage;
    this.searchToolbar = searchToolbar;
    this.shareImage = shareImage;
    this.tabContainer = tabContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topFrame = topFrame;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
  }

  /**
   * The subclass must store the value in viewModel, or getViewModel keeps returning the old one.
   */
  public abstract void setViewModel(@Nullable ClubViewModel viewModel);

  @Nullable
  public ClubViewModel getViewModel() {
    // Null until setViewModel stores a model, and null again after it is given null.
    return viewModel;
  }
}
