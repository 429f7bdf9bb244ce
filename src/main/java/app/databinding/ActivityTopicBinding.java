/*
 * Exposes the views of a topic screen as public final fields: a back image, a LoadingView, a
 * RecyclerView in a SmartRefreshLayout, and a TagGroupLayout with its horizontal scroll view. It
 * also declares one bindable TopicViewModel, whose setter a generated subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.topic.viewmodel.TopicViewModel;
import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.TagGroupLayout;
import com.brarotia.club.view.TagLayoutHorizontalScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The tag group and the scroll view holding it are separate fields, so tag content and scroll
   * position are reached independently.
   */
  @NonNull
  public final TagGroupLayout tagGroupLayout;

  @NonNull
  public final TagLayoutHorizontalScrollView tagScrollView;

  /**
   * Set only through the subclass's setViewModel. getViewModel returns it as is, null included.
   */
  @Bindable
  protected TopicViewModel viewModel;

  /**
   * Six views follow in this fixed order, and the subclass's casts must match it.
   */
  protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      LoadingView loadingView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TagGroupLayout tagGroupLayout,
      TagLayoutHorizontalScrollView tagScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tagGroupLayout = tagGroupLayout;
    this.tagScrollView = tagScrollView;
  }

  /**
   * Abstract because storing the model and flagging a rebind belong to the subclass.
   */
  public abstract void setViewModel(@Nullable TopicViewModel viewModel);

  @Nullable
  public TopicViewModel getViewModel() {
    return viewModel;
  }
}
