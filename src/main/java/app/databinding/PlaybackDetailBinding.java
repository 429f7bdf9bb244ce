/*
 * Gathers the views of a playback detail screen into non-null public fields: four ImageViews, four
 * TextViews, four LinearLayouts, a ConstraintLayout, a LoadingView, a SmartRefreshLayout, a
 * Toolbar and a RecyclerView. It also holds a PlaybackDetailViewModel slot. A concrete subclass
 * passes all seventeen views to the protected constructor and implements setViewModel.
 * getViewModel reads the stored field back, which is null until a value is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.detail.viewmodel.PlaybackDetailViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class PlaybackDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView playIconView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView likeIconView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final ImageView shareIconView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView commentList;

  @Bindable
  protected PlaybackDetailViewModel viewModel;

  /**
   * The seventeen arguments are positional, with four ImageViews, four TextViews and four
   * LinearLayouts among them. The compiler cannot tell same-type views apart, so a subclass must
   * keep this exact order or the fields will point at the wrong views.
   */
  protected PlaybackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView coverView, LinearLayout infoLayout, TextView timeView,
      ImageView playIconView, LinearLayout actionLayout, ImageView likeIconView,
      TextView likeCountView, ImageView shareIconView, LinearLayout shareLayout,
      ConstraintLayout contentLayout, LoadingView loadingView, SmartRefreshLayout refreshLayout,
      TextView descriptionView, Toolbar toolbar, LinearLayout bottomLayout,
      RecyclerView commentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.coverView = coverView;
    this.infoLayout = infoLayout;
    this.timeView = timeView;
    this.playIconView = playIconView;
    this.actionLayout = actionLayout;
    this.likeIconView = likeIconView;
    this.likeCountView = likeCountView;
    this.shareIconView = shareIconView;
    this.shareLayout = shareLayout;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.descriptionView = descriptionView;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
    this.commentList = commentList;
  }

  public abstract void setViewModel(@Nullable PlaybackDetailViewModel viewModel);

    /**
     * There is no null check here, so callers get null before a model is stored.
     */
    @Nullable
    public PlaybackDetailViewModel getViewModel() {
        return viewModel;
    }
}
