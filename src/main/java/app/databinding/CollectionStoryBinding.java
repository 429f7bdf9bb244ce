/*
 * Gives a collection list screen typed, non-null references to its RecyclerView, LoadingView and
 * SmartRefreshLayout, plus a slot for a CollectionStoryViewModel. A concrete subclass passes the
 * three views to the protected constructor and implements setViewModel. getViewModel only reads
 * the protected field, so it returns null until a value is stored there.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.collection.viewmodel.CollectionStoryViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class CollectionStoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected CollectionStoryViewModel viewModel;

  protected CollectionStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadingView loadingView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable CollectionStoryViewModel viewModel);

    @Nullable
    public CollectionStoryViewModel getViewModel() {
        return viewModel;
    }
}
