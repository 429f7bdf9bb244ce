/*
 * Base binding for a social message row, holding an avatar image, a message-type view and a
 * content text view, plus a bindable message. Subclasses implement setMessage. getMessage returns
 * whatever value the message field holds, which is null until something is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.setting.response.SocialMessageRemote;
import com.brarotia.club.view.SocialChatRemoteMsgTypeView;

public abstract class SocialMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final SocialChatRemoteMsgTypeView msgTypeView;

  @NonNull
  public final TextView content;

  @Bindable
  protected SocialMessageRemote message;

  protected SocialMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, SocialChatRemoteMsgTypeView msgTypeView, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.msgTypeView = msgTypeView;
    this.content = content;
  }

  public abstract void setMessage(@Nullable SocialMessageRemote message);

    @Nullable
    public SocialMessageRemote getMessage() {
        return message;
    }
}
