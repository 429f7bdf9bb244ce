/*
 * Keeps two views of an overlay layout: an ImageView and a ConstraintLayout named parent. Both are
 * passed to the constructor and fixed afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout parent;

    /**
     * The icon comes first and the layout second, each stored under its own name.
     */
    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ConstraintLayout parent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.parent = parent;
    }

}
