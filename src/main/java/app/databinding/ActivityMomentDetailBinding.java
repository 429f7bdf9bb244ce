package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMomentDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout momentDetailEditBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView pageTitleImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MomentDetailViewModel viewModel;

  protected ActivityMomentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      ImageView ivBack,
      LinearLayout llComment,
      TextView tvComment,
      ImageView itemCommentImg,
      LinearLayout llLike,
      ImageView ivLike,
      TextView tvLike,
      ImageView ivShare,
      LinearLayout llShare,
      ConstraintLayout rootLayout,
      LoadingView loadingView,
      LinearLayout momentDetailEditBar,
      RecyclerView recyclerView,
      TextView pageTitle,
      ImageView pageTitleImg,
      SmartRefreshLayout refreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.itemCommentImg = itemCommentImg;
    this.llLike = llLike;
    this.ivLike = ivLike;
    this.tvLike = tvLike;
    this.ivShare = ivShare;
    this.llShare = llShare;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.momentDetailEditBar = momentDetailEditBar;
    this.recyclerView = recyclerView;
    this.pageTitle = pageTitle;
    this.pageTitleImg = pageTitleImg;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MomentDetailViewModel viewModel);

  @Nullable
  public MomentDetailViewModel getViewModel() {
    return viewModel;
  }
}
