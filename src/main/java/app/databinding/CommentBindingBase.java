/*
 * Gives a comment screen typed, final references to its eleven views, from the list and header
 * images to the input bar, toolbar and refresh layout, together with a bindable CommentViewModel.
 * A concrete subclass looks the views up and passes them to the constructor in its parameter
 * order. It also implements setViewModel, which stores the view model that getViewModel returns.
 */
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
  public final RecyclerView commentRcy;

  @NonNull
  public final ImageView commentTop;

  @NonNull
  public final ImageView inputAvatar;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView inputPost;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView pageTitleImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel in a subclass assigns it; the getter hands back whatever is stored,
   * including null.
   */
  @Bindable
  protected CommentViewModel viewModel;

  /**
   * Each argument is copied into the field of the same name. Because most views share types,
   * swapping two TextView or ImageView arguments compiles but binds the wrong view.
   */
  protected CommentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentRcy,
      ImageView commentTop,
      ImageView inputAvatar,
      LinearLayout inputBar,
      TextView titleText,
      TextView inputPost,
      LoadingView loadingView,
      TextView pageTitle,
      ImageView pageTitleImg,
      SmartRefreshLayout refreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRcy = commentRcy;
    this.commentTop = commentTop;
    this.inputAvatar = inputAvatar;
    this.inputBar = inputBar;
    this.titleText = titleText;
    this.inputPost = inputPost;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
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
