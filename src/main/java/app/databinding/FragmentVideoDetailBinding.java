/*
 * Declares the typed view references and the view model slot for a video detail screen. The views
 * are like, comment and collect counters with their icons and layouts, a download icon, a toolbar
 * and title, a loading view, a refresh layout around the content, an edit bar and a RecyclerView.
 * The constructor only stores the views it is handed and forwards the rest to ViewDataBinding. How
 * a view model reaches these views is left to whatever implements setViewModel.
 */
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

public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCollectCount;

  @NonNull
  public final ImageView itemCollectImg;

  @NonNull
  public final LinearLayout itemCollectLayout;

  @NonNull
  public final TextView itemCommentCount;

  @NonNull
  public final ImageView itemCommentImg;

  @NonNull
  public final LinearLayout itemCommentLayout;

  @NonNull
  public final ImageView itemDownload;

  @NonNull
  public final TextView itemLikeCount;

  @NonNull
  public final ImageView itemLikeImg;

  @NonNull
  public final LinearLayout itemLikeLayout;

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
  public final LinearLayout videoDetailEditBar;

  @NonNull
  public final RecyclerView videoDetailRcy;

  @Bindable
  protected VideoDetailViewModel mViewModel;

  /**
   * Views arrive by position, so a caller must pass them in exactly this order. Swapping two of
   * the same type, such as itemCollectCount and itemCommentCount, still compiles but leaves each
   * field pointing at the other view.
   */
  protected FragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCollectCount,
      ImageView itemCollectImg,
      LinearLayout itemCollectLayout,
      TextView itemCommentCount,
      ImageView itemCommentImg,
      LinearLayout itemCommentLayout,
      ImageView itemDownload,
      TextView itemLikeCount,
      ImageView itemLikeImg,
      LinearLayout itemLikeLayout,
      ConstraintLayout contentLayout,
      LoadingView loadingView,
      SmartRefreshLayout refreshLayout,
      TextView title,
      Toolbar toolbar,
      LinearLayout videoDetailEditBar,
      RecyclerView videoDetailRcy) {
    // super must run first in Java; _localFieldCount sizes ViewDataBinding's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCollectCount = itemCollectCount;
    this.itemCollectImg = itemCollectImg;
    this.itemCollectLayout = itemCollectLayout;
    this.itemCommentCount = itemCommentCount;
    this.itemCommentImg = itemCommentImg;
    this.itemCommentLayout = itemCommentLayout;
    this.itemDownload = itemDownload;
    this.itemLikeCount = itemLikeCount;
    this.itemLikeImg = itemLikeImg;
    this.itemLikeLayout = itemLikeLayout;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.videoDetailEditBar = videoDetailEditBar;
    this.videoDetailRcy = videoDetailRcy;
  }

  public abstract void setViewModel(@Nullable VideoDetailViewModel mViewModel);

  @Nullable
  public VideoDetailViewModel getViewModel() {
    // Returns mViewModel as stored, which is null before any view model has been assigned.
    return mViewModel;
  }
}
