/*
 * Binds a layout whose root is itself the RecyclerView stored as the parent's list field. It has
 * no variables or expressions, so a rebind pass only clears the pending flag. mapBindings fills
 * one slot with the root, and the constructor clears its tag, links it as the root and schedules
 * the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerViewBinding extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view, the root, needs no id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public RecyclerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, holding the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound; the pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 only marks that a pass is pending.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this binding has no variable
        // field.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is both the root view and the RecyclerView, so the list field and the root
        // are the same object.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Clears the tag used to find the view during mapping, then links the root back to this
        // binding.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
