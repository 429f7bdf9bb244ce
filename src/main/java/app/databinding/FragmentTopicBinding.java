/*
 * Stores typed references to one screen's views. These are an app bar with a collapsing toolbar,
 * header images and texts, two tab TextViews, a publish button, a SmartRefreshLayout and a
 * ViewPager2. It binds no data and declares no variables, so calling code reads these fields and
 * drives the views itself. A concrete subclass looks the views up and hands them to the
 * constructor, which copies each one into its final field.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView publishButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final TextView statsText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * This field is typed as a plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View topSpacer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match the subclass's casts argument for argument. TextViews make up
   * much of the list, so a slip here compiles without error.
   */
  protected FragmentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar,
      ImageView coverImage,
      TextView descriptionText,
      TextView firstTab,
      LinearLayout headerContainer,
      ImageView iconImage,
      TextView nameText,
      TextView publishButton,
      SmartRefreshLayout refreshLayout,
      TextView secondTab,
      TextView statsText,
      Toolbar toolbar,
      TextView toolbarTitle,
      View topSpacer,
      ViewPager2 viewPager) {
    // The local field count passes through untouched. The subclass in this package passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.firstTab = firstTab;
    this.headerContainer = headerContainer;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.publishButton = publishButton;
    this.refreshLayout = refreshLayout;
    this.secondTab = secondTab;
    this.statsText = statsText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topSpacer = topSpacer;
    this.viewPager = viewPager;
  }
}
