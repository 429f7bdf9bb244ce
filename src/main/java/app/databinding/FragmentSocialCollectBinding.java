/*
 * Gives the social collection screen non-null references to its LoadingView, SmartRefreshLayout
 * and RecyclerView, and holds a SocialViewModel. The constructor takes the views in that order
 * after the base ViewDataBinding is set up. setViewModel is left to a concrete subclass, and
 * getViewModel reads back whatever was stored, which is null by default.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.setting.viewmodel.SocialViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class FragmentSocialCollectBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected SocialViewModel viewModel;

  protected FragmentSocialCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SocialViewModel viewModel);

    @Nullable
    public SocialViewModel getViewModel() {
        return viewModel;
    }
}
