/*
 * Declares the views of a collection feed layout, a recycler view, a loading view and a refresh
 * layout, together with a bindable feed view model. Subclasses resolve the views and pass them to
 * the constructor, which stores them as final fields. Subclasses also implement setViewModel to
 * store the model that getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.view.LoadingView;

public abstract class CollectionFeedBinding extends ViewDataBinding {

  /**
   * Null until a subclass's setViewModel assigns it, so callers of getViewModel must handle null.
   */
  @Bindable
  protected com.brarotia.club.module.collection.viewmodel.CollectionFeedViewModel mViewModel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.brarotia.club.view.LoadingView loadingView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  protected CollectionFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadingView loadingView, SmartRefreshLayout refreshLayout) {
    // The local field count tells the base class how many observable fields it will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(
      @Nullable com.brarotia.club.module.collection.viewmodel.CollectionFeedViewModel viewModel);

    @Nullable
    public com.brarotia.club.module.collection.viewmodel.CollectionFeedViewModel getViewModel() {
        return mViewModel;
    }
}
