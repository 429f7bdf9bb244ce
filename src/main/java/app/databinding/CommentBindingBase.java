package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class CommentBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView backToTopButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout addCommentButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView pageTitleImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CommentViewModel viewModel;

  protected CommentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      ImageView backToTopButton,
      ImageView avatar,
      LinearLayout addCommentButton,
      TextView titleText,
      TextView sendButton,
      LoadingView loadingView,
      TextView titleView,
      ImageView pageTitleImg,
      SmartRefreshLayout refreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.backToTopButton = backToTopButton;
    this.avatar = avatar;
    this.addCommentButton = addCommentButton;
    this.titleText = titleText;
    this.sendButton = sendButton;
    this.loadingView = loadingView;
    this.titleView = titleView;
    this.pageTitleImg = pageTitleImg;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  @Nullable
  public CommentViewModel getViewModel() {
    return viewModel;
  }
}
