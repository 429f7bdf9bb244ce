/*
 * Exposes the views of a moment-detail screen as public final fields: a list in a
 * SmartRefreshLayout, a LoadingView, a toolbar with title text and image, an edit bar, and three
 * count-plus-icon groups and a download image. It also declares one bindable
 * MomentDetailViewModel. A generated subclass maps the inflated tree and calls the protected
 * constructor with the views in its parameter order, then implements setViewModel. The constructor
 * only stores references; it neither reads nor changes the views.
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
import com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMomentDetailBinding extends ViewDataBinding {
  /**
   * The collect, comment and like controls each come as a count TextView, an icon ImageView and an
   * enclosing LinearLayout, so a count and its icon can change independently.
   */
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

  /**
   * itemDownload is an ImageView on its own, with no count field beside it.
   */
  @NonNull
  public final ImageView itemDownload;

  @NonNull
  public final TextView itemLikeCount;

  @NonNull
  public final ImageView itemLikeImg;

  @NonNull
  public final LinearLayout itemLikeLayout;

  /**
   * rootLayout is an ordinary field that the subclass fills like the others. Nothing here makes it
   * the binding's root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout momentDetailEditBar;

  /**
   * The RecyclerView and SmartRefreshLayout are exposed separately, so refresh state and list
   * contents are driven through different fields.
   */
  @NonNull
  public final RecyclerView momentDetailRcy;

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

  /**
   * Eighteen views follow _localFieldCount. A subclass passing them out of this order would put a
   * view of the wrong type into a field.
   */
  protected ActivityMomentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
      ConstraintLayout rootLayout,
      LoadingView loadingView,
      LinearLayout momentDetailEditBar,
      RecyclerView momentDetailRcy,
      TextView pageTitle,
      ImageView pageTitleImg,
      SmartRefreshLayout refreshLayout,
      Toolbar toolbar) {
    // ViewDataBinding must receive the root and observed-field count before any view field is set.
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
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.momentDetailEditBar = momentDetailEditBar;
    this.momentDetailRcy = momentDetailRcy;
    this.pageTitle = pageTitle;
    this.pageTitleImg = pageTitleImg;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * The subclass is expected to store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable MomentDetailViewModel viewModel);

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public MomentDetailViewModel getViewModel() {
    return viewModel;
  }
}
