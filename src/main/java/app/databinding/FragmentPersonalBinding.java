/*
 * Holds the loading view, recycler view and refresh layout of a personal screen layout, together
 * with a bindable PersonalViewModel. A concrete subclass passes the views to the constructor and
 * implements setViewModel. getViewModel returns whatever was last stored, or null before any call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.personal.viewmodel.PersonalViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Protected so the subclass's setViewModel can write it directly.
   */
  @Bindable
  protected PersonalViewModel viewModel;

  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable PersonalViewModel viewModel);

    @Nullable
    public PersonalViewModel getViewModel() {
        return viewModel;
    }
}
