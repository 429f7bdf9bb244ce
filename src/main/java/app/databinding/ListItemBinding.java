/*
 * Exposes one RecyclerView from its layout as a final field, set once in the constructor after
 * ViewDataBinding receives the binding context.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
