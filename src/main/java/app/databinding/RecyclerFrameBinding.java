/*
 * Holds a RecyclerView and a FrameLayout as final fields. A concrete binding passes them in
 * through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerFrameBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * Stores both views as given and forwards _localFieldCount to the base class as its observable
     * slot count.
     */
    protected RecyclerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
    }
}
