/*
 * Declares a social screen's LoadingView, ImageView, RelativeLayout, SmartRefreshLayout and
 * RecyclerView, all assigned once by the protected constructor, plus a bindable SocialViewModel.
 * setViewModel is abstract, so a concrete subclass decides how the model is stored and applied.
 * getViewModel returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.setting.viewmodel.SocialViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class SocialBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final RelativeLayout relativeRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected, so subclasses write it directly, while outside code reads it through getViewModel.
   */
  @Bindable
  protected SocialViewModel viewModel;

  protected SocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, ImageView imageBackground, RelativeLayout relativeRoot,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.imageBackground = imageBackground;
    this.relativeRoot = relativeRoot;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SocialViewModel viewModel);

    @Nullable
    public SocialViewModel getViewModel() {
        return viewModel;
    }
}
