/*
 * Declares the typed views and the view-model slot for a club story binding. A subclass passes the
 * three views to the constructor and implements setViewModel, and getViewModel returns the stored
 * model, which may be null.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.club.viewmodel.ClubStoryViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentClubStoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ClubStoryViewModel viewModel;

  /**
   * Views are stored in the order recyclerView, loadingView, refreshLayout, and the observed-field
   * count goes to the parent unchanged.
   */
  protected FragmentClubStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      LoadingView loadingView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ClubStoryViewModel viewModel);

  @Nullable
  public ClubStoryViewModel getViewModel() {
    return viewModel;
  }
}
