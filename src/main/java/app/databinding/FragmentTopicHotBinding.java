/*
 * Gives a topic list screen non-null access to its LoadingView, SmartRefreshLayout and
 * RecyclerView. It also holds the TopicViewModel that a subclass's setViewModel receives, and
 * getViewModel reads that field back without any check.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.topic.viewmodel.TopicViewModel;
import com.brarotia.club.view.LoadingView;

/**
 * Base binding for the topic list, with the same views in the same order as FragmentSocialCollectBinding but a
 * TopicViewModel.
 */
public abstract class FragmentTopicHotBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected TopicViewModel viewModel;

  /**
   * A subclass must pass the views in the order loading, refresh, list, matching the field
   * assignments below.
   */
  protected FragmentTopicHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable TopicViewModel viewModel);

    /**
     * Returns null until a value has been stored.
     */
    @Nullable
    public TopicViewModel getViewModel() {
        return viewModel;
    }
}
