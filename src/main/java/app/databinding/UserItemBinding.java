/*
 * Holds direct references to five views of one item layout: title, subtitle, name, avatar and
 * container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class UserItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    /**
     * The binding context and observable-field count go to ViewDataBinding; each view is then kept
     * in a final field, so the references stay fixed for the binding's lifetime.
     */
    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, TextView subtitle, ConstraintLayout container, ImageView avatar,
        TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.avatar = avatar;
        this.name = name;
    }
}
