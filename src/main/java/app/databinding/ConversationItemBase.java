/*
 * Exposes a conversation row's name, last message, time, unread count and avatar views, plus a
 * bindable ConversationItem. A subclass stores the item through setConversationItem, and
 * getConversationItem reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.setting.response.ConversationItem;

public abstract class ConversationItemBase extends ViewDataBinding {
  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView messageAt;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Null until the subclass setter runs; the getter returns it as stored.
   */
  @Bindable
  protected ConversationItem conversationItem;

  /**
   * The four TextViews share a type, so argument order alone decides which field each one fills.
   */
  protected ConversationItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userName,
      TextView lastMessage,
      TextView messageAt,
      TextView unreadCount,
      ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userName = userName;
    this.lastMessage = lastMessage;
    this.messageAt = messageAt;
    this.unreadCount = unreadCount;
    this.userAvatar = userAvatar;
  }

  public abstract void setConversationItem(@Nullable ConversationItem conversationItem);

  @Nullable
  public ConversationItem getConversationItem() {
    return conversationItem;
  }
}
