/*
 * Base binding for a layout with no named views; it passes only the component, root and
 * observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
