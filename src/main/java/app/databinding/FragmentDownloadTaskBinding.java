/*
 * Holds the views of a download task screen and the bindable DownloadListViewModel. The views are
 * a toolbar, title and subtitle texts, a task list, count, empty and more texts, a container, a
 * loading view and a SampleCoverVideo player. Subclasses pass the mapped views to the constructor
 * in the declared order and implement setViewModel. getViewModel returns the field as last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.video.SampleCoverVideo;

import downloadlist.DownloadListViewModel;

public abstract class FragmentDownloadTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SampleCoverVideo videoView;

  @Bindable
  protected DownloadListViewModel viewModel;

  /**
   * The ten view arguments are assigned one to one by name. Swapping two arguments of the same
   * type, such as two of the five TextViews, would compile but wire the wrong views.
   */
  protected FragmentDownloadTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, RecyclerView recyclerView, TextView countView,
      LinearLayout container, TextView emptyView, LoadingView loadingView, TextView moreView,
      Toolbar toolbar, SampleCoverVideo videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.countView = countView;
    this.container = container;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.moreView = moreView;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable DownloadListViewModel viewModel);

    @Nullable
    public DownloadListViewModel getViewModel() {
        return viewModel;
    }
}
