/*
 * Holds a message item layout's type view and cancel image, plus a bindable SocialMessageLocal
 * property. Subclasses implement setMessage, while getMessage only returns the protected field,
 * which is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.setting.response.SocialMessageLocal;
import com.brarotia.club.view.SocialChatLocalMsgTypeView;

public abstract class SocialMessageItemBinding extends ViewDataBinding {
    @NonNull
    public final SocialChatLocalMsgTypeView msgTypeView;
    @NonNull
    public final ImageView cancelView;
    protected SocialMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SocialChatLocalMsgTypeView msgTypeView, ImageView cancelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgTypeView = msgTypeView;
        this.cancelView = cancelView;
    }
    public abstract void setMessage(@Nullable SocialMessageLocal message);

    @Bindable
    protected SocialMessageLocal message;

    @Nullable
    public SocialMessageLocal getMessage() {
        return message;
    }
}
