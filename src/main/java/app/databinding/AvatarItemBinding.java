/*
 * Holds direct references to six views of one layout so callers reach them without id lookups; the
 * constructor only passes the binding context to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

public abstract class AvatarItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView badge;
    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields a subclass may
     * register.
     */
    protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ShapeConstraintLayout container, TextView title, ImageView avatar,
        TextView name, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.avatar = avatar;
        this.name = name;
        this.badge = badge;
    }
}
