/*
 * Abstract binding that stores a WaViewFlipper, its LinearLayout container and a divider view
 * passed in by a subclass. It declares no variables, so it only gives typed access to those three
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.WaViewFlipper;

public abstract class ViewFlipperBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final WaViewFlipper flipper;

    protected ViewFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WaViewFlipper flipper
        , LinearLayout container
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flipper = flipper;
        this.container = container;
        this.divider = divider;
    }

}
