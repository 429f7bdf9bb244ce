/*
 * Abstract binding that keeps a LinearLayout container, a TextView label and a UserInfoComment
 * item. A concrete subclass implements setItem, and getItem returns mItem as held.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.live.message.UserInfoComment;

public abstract class DisplayItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @Bindable
    protected UserInfoComment mItem;

    /**
     * The label comes before the container here, the reverse of the field order, so subclass casts
     * must follow this order.
     */
    protected DisplayItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.container = container;
    }

    public abstract void setItem(@Nullable UserInfoComment item);

    @Nullable
    public UserInfoComment getItem() {
        return mItem;
    }
}
