/*
 * Holds direct references to four views of one layout: two text views, an icon and a
 * ShapeConstraintLayout container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

public abstract class SubtitleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapeConstraintLayout container;
    /**
     * Passes the binding context and observable-field count to ViewDataBinding, then stores each
     * view in a final field that never changes afterwards.
     */
    protected SubtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, ImageView icon, TextView subtitle, ShapeConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.container = container;
    }
}
