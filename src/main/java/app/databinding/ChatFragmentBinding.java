/*
 * Holds the views of a chat screen and exposes one bindable ChatViewModel. The views are a message
 * list, a SmartRefreshLayout, an input bar with media and send views, a new-message hint, empty
 * text, a loading view and a toolbar. A subclass passes the views found in its inflated layout to
 * the constructor, which keeps them in public final fields. The view model goes in through the
 * abstract setViewModel and is read back with getViewModel.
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
import com.brarotia.club.module.personal.viewmodel.ChatViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView inputMedia;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout newMsgHint;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChatViewModel viewModel;

  /**
   * Views are matched by position, so any reordering here needs the same change in the subclass's
   * call.
   */
  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout inputBar,
      TextView emptyText,
      ImageView inputMedia,
      TextView btnSend,
      LoadingView loadingView,
      LinearLayout newMsgHint,
      TextView sendText,
      RecyclerView messageList,
      SmartRefreshLayout refreshLayout,
      ImageView btnInfo,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputBar = inputBar;
    this.emptyText = emptyText;
    this.inputMedia = inputMedia;
    this.btnSend = btnSend;
    this.loadingView = loadingView;
    this.newMsgHint = newMsgHint;
    this.sendText = sendText;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.btnInfo = btnInfo;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return viewModel;
  }
}
