/*
 * Declares views for two layout variants that share one binding type. One is a list screen with a
 * loading view, a RecyclerView, a pull-to-refresh container, an empty text and a toolbar; the
 * other is a messages variant. Each protected constructor fills one variant's fields and sets the
 * other's to null, while both set rootLayout. Which fields hold views therefore depends on the
 * constructor the subclass called. A SocialMessagesViewModel is bindable through setViewModel and
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class SocialMessagesBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected SocialMessagesViewModel viewModel;

  // The messages variant: a title, a message list, an empty text and a divider.
  public final TextView title;
  public final RecyclerView messageList;
  public final TextView emptyText;
  public final View divider;

  protected SocialMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView emptyView, Toolbar toolbar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // This constructor fills the list variant. title, messageList, emptyText and divider stay
    // null, so code using them must check first.
    this.title = null;
    this.messageList = null;
    this.emptyText = null;
    this.divider = null;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable SocialMessagesViewModel viewModel);


  /**
   * This constructor fills the messages variant and leaves the five list views null. Code reading
   * loadingView, recyclerView, refreshLayout, emptyView or toolbar must check for null when this
   * constructor was used.
   */
  protected SocialMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RecyclerView messageList, TextView emptyText, View divider,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = null;
    this.recyclerView = null;
    this.refreshLayout = null;
    this.emptyView = null;
    this.toolbar = null;
    this.title = title;
    this.messageList = messageList;
    this.emptyText = emptyText;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

    @Nullable
    public SocialMessagesViewModel getViewModel() {
        return viewModel;
    }
}
