/*
 * Exposes one FrameLayout, container, found in the inflated layout. No variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding4 extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;

    /**
     * The subclass passes in the already-found FrameLayout.
     */
    protected FrameContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
