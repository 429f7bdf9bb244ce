/*
 * Holds direct references to an icon, a label and their ConstraintLayout container from one
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;
    /**
     * The fields are final and set only here, so the view references never change for the
     * binding's lifetime.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ConstraintLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
