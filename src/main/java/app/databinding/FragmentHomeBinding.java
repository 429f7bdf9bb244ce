/*
 * Declares eight view references and a bindable HomeViewModel slot for the home screen.
 * FragmentHomeBindingImpl passes the views in and observes two LiveData fields. Its setViewModel
 * stores the model here, so getViewModel returns what was last set, possibly null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.home.viewmodel.HomeViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView appBuildTime;

  @NonNull
  public final TextView appEnv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView homeTag;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is a ConstraintLayout, not a Toolbar, and the impl casts slot 3 to match.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @Bindable
  protected HomeViewModel viewModel;

  /**
   * The impl passes slots 5, 4, 7, 1, 6, 2, 8 and 3 in this parameter order, so the two must
   * change together.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appBuildTime,
      TextView appEnv,
      ImageView ivAvatar,
      RecyclerView recyclerView,
      ImageView homeTag,
      LoadingView loadingView,
      SmartRefreshLayout refreshLayout,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBuildTime = appBuildTime;
    this.appEnv = appEnv;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.homeTag = homeTag;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return viewModel;
  }
}
