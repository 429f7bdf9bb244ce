/*
 * Holds a RecyclerView, a SmartRefreshLayout and a loading view for a club list, plus one bindable
 * ClubCommonActionViewModel. A subclass passes the views to the constructor, which stores them in
 * public final fields. The view model is set by the abstract setViewModel and read with
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.club.viewmodel.ClubCommonActionViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ClubCommonListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ClubCommonActionViewModel viewModel;

  protected ClubCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      LoadingView loadingView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass decides what the view model drives. Null is allowed, and getViewModel returns
   * whatever was last set.
   */
  public abstract void setViewModel(@Nullable ClubCommonActionViewModel viewModel);

  @Nullable
  public ClubCommonActionViewModel getViewModel() {
    return viewModel;
  }
}
