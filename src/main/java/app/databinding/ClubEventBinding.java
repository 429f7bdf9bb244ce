/*
 * Declares the views of a club events screen: a RecyclerView, a LoadingView and a
 * SmartRefreshLayout, all set once by the protected constructor, plus a bindable
 * ClubEventViewModel. setViewModel is abstract, so a concrete subclass decides how the model is
 * stored and applied. getViewModel only returns the protected field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.club.viewmodel.ClubEventViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class ClubEventBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ClubEventViewModel viewModel;

  protected ClubEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadingView loadingView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable ClubEventViewModel viewModel);

    @Nullable
    public ClubEventViewModel getViewModel() {
        return viewModel;
    }
}
