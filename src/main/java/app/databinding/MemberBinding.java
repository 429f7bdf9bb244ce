/*
 * Declares a member screen's RecyclerView, SmartRefreshLayout and Toolbar, assigned once by the
 * protected constructor, plus a bindable MemberViewModel. setViewModel is left to a concrete
 * subclass, while getViewModel returns the protected field directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.member.viewmodel.MemberViewModel;

public abstract class MemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MemberViewModel viewModel;

  protected MemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each concrete binding chooses how to store the model and whether to request a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MemberViewModel viewModel);

    @Nullable
    public MemberViewModel getViewModel() {
        return viewModel;
    }
}
