/*
 * Abstract binding holding a title TextView, an empty-state TextView and a RecyclerView. It also
 * holds a bindable SocialMessagesViewModel that a subclass stores through setViewModel and that
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;

public abstract class FragmentSocialChatMsgNextBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView title;

  @Bindable
  protected SocialMessagesViewModel viewModel;

  /**
   * The two TextView arguments, emptyText and title, sit on either side of the list, and swapping
   * them still compiles.
   */
  protected FragmentSocialChatMsgNextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText,
      RecyclerView messageList,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.messageList = messageList;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SocialMessagesViewModel viewModel);

  /**
   * Null until a model has been stored.
   */
  @Nullable
  public SocialMessagesViewModel getViewModel() {
    return viewModel;
  }
}
