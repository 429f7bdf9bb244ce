/*
 * Holds typed references to a social list layout: its loading view, privacy lock image and layout,
 * refresh layout and recycler list, plus the bindable view model that a subclass supplies through
 * setViewModel. The constructor stores the views it is given once. getViewModel returns whatever
 * the subclass last stored in mViewModel, or null before any is set.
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
import com.brarotia.club.module.setting.viewmodel.SocialViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SocialListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView privacyLockImg;

  @NonNull
  public final RelativeLayout privacyLockLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @Bindable
  protected SocialViewModel mViewModel;

  protected SocialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView,
      ImageView privacyLockImg,
      RelativeLayout privacyLockLayout,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.privacyLockImg = privacyLockImg;
    this.privacyLockLayout = privacyLockLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
  }

  public abstract void setViewModel(@Nullable SocialViewModel mViewModel);

  @Nullable
  public SocialViewModel getViewModel() {
    return mViewModel;
  }
}
