package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.comment.CommentViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCommentButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView backToTopButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CommentViewModel viewModel;

  protected CommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCommentButton,
      ImageView avatar,
      TextView backToTopButton,
      LoadingView loadingView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView sendButton,
      TextView titleView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommentButton = addCommentButton;
    this.avatar = avatar;
    this.backToTopButton = backToTopButton;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendButton = sendButton;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  @Nullable
  public CommentViewModel getViewModel() {
    return viewModel;
  }
}
