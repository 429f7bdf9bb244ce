/*
 * Base binding exposing a single FrameLayout container, passed in by a subclass together with the
 * component, root and observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameContainer;

    protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }
}
