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
  public final TextView lastMessageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final ImageView avatarImage;

  @Bindable
  protected ConversationItem conversationItem;

  protected ConversationItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userName,
      TextView lastMessageText,
      TextView timeText,
      TextView unreadText,
      ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userName = userName;
    this.lastMessageText = lastMessageText;
    this.timeText = timeText;
    this.unreadText = unreadText;
    this.avatarImage = avatarImage;
  }

  public abstract void setConversationItem(@Nullable ConversationItem conversationItem);

  @Nullable
  public ConversationItem getConversationItem() {
    return conversationItem;
  }
}
