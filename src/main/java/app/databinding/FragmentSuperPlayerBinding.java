/*
 * Abstract binding that only holds the FrameLayout container passed in by a subclass; it declares
 * no variables, setters or inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSuperPlayerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected FragmentSuperPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
