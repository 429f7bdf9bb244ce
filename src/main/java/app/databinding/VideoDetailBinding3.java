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
import com.brarotia.club.module.detail.viewmodel.VideoDetailViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class VideoDetailBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final LinearLayout itemCommentLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final RecyclerView commentList;

  @Bindable
  protected VideoDetailViewModel mViewModel;

  protected VideoDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      ImageView backImage,
      LinearLayout actionLayout,
      TextView likeText,
      ImageView itemCommentImg,
      LinearLayout itemCommentLayout,
      ImageView shareImage,
      TextView commentText,
      ImageView collectImage,
      LinearLayout bottomLayout,
      ConstraintLayout contentLayout,
      LoadingView loadingView,
      SmartRefreshLayout refreshLayout,
      TextView title,
      Toolbar toolbar,
      LinearLayout shareLayout,
      RecyclerView commentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backImage = backImage;
    this.actionLayout = actionLayout;
    this.likeText = likeText;
    this.itemCommentImg = itemCommentImg;
    this.itemCommentLayout = itemCommentLayout;
    this.shareImage = shareImage;
    this.commentText = commentText;
    this.collectImage = collectImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.shareLayout = shareLayout;
    this.commentList = commentList;
  }

  public abstract void setViewModel(@Nullable VideoDetailViewModel mViewModel);

  @Nullable
  public VideoDetailViewModel getViewModel() {
    return mViewModel;
  }
}
