/*
 * Abstract binding base that holds a single FrameLayout. The subclass finds the view and passes it
 * in; the component, root view and observed field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
