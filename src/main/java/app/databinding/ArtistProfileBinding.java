/*
 * Holds typed references to the views of an artist profile screen and declares the two bindable
 * variables that a concrete subclass fills in. The subclass locates every view in the inflated
 * tree and passes each one to the constructor, which stores them in final fields. Callers then
 * read those fields directly and hand a view model to setViewModel, whose body and rebinding logic
 * live in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.profile.viewmodel.ArtistProfileViewModel;
import com.brarotia.club.view.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract so that the concrete binding supplies setViewModel and the dirty-flag handling; each
 * public view field is fixed once the constructor has run.
 */
public abstract class ArtistProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LoadingView pageLoadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView rightText;

  /**
   * Bindable loading indicator variable, separate from the pageLoadingView field; no setter is
   * declared here, so only subclasses can assign it.
   */
  @Bindable
  protected LoadingView loadingView;

  /**
   * Assigned by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * view model is supplied.
   */
  @Bindable
  protected ArtistProfileViewModel viewModel;

  protected ArtistProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoContainer, ViewPager2 viewPager, AppBarLayout appBarLayout,
      ImageView coverImage, ImageView shareImage, MagicIndicator tabIndicator,
      ConstraintLayout topBarLayout, TextView nameText, TextView subtitleText, LinearLayout tabContainer,
      TextView titleText, Toolbar toolbar, ImageView closeImage, LoadingView pageLoadingView,
      SmartRefreshLayout refreshLayout, FrameLayout contentFrame, Toolbar titleBar,
      TextView rightText) {
    // The base class needs the binding component, root and local field count before any view field
    // is assigned; the count fixes how many observable fields the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.infoContainer = infoContainer;
    this.viewPager = viewPager;
    this.appBarLayout = appBarLayout;
    this.coverImage = coverImage;
    this.shareImage = shareImage;
    this.tabIndicator = tabIndicator;
    this.topBarLayout = topBarLayout;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.tabContainer = tabContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.closeImage = closeImage;
    this.pageLoadingView = pageLoadingView;
    this.refreshLayout = refreshLayout;
    this.contentFrame = contentFrame;
    this.titleBar = titleBar;
    this.rightText = rightText;
  }

  public abstract void setViewModel(@Nullable ArtistProfileViewModel viewModel);

    /**
     * Returns whatever the subclass last stored in the protected field, with no check.
     */
    @Nullable
    public ArtistProfileViewModel getViewModel() {
        return viewModel;
    }
}
