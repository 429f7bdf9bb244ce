/*
 * Declares the view fields and the bindable ClubFeedViewModel for a club feed layout: a list, a
 * loading view and a pull-to-refresh container. A generated subclass passes the mapped views to
 * the constructor and implements setViewModel. getViewModel returns whatever the viewModel field
 * holds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.club.viewmodel.ClubFeedViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class ClubFeedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ClubFeedViewModel viewModel;

  protected ClubFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadingView loadingView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Accepts null, as the annotation allows; storing the model is left to the subclass.
   */
  public abstract void setViewModel(@Nullable ClubFeedViewModel viewModel);

    @Nullable
    public ClubFeedViewModel getViewModel() {
        return viewModel;
    }
}
