/*
 * Binds a chat list item that shows a single time text, mapping the root and one text view into
 * its base binding and accepting an item object through setItem. executeBindings only clears the
 * dirty flags, so the text is filled in by code that uses the exposed field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class TimeItemBinding extends ProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public TimeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 is the text view found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }
    private TimeItemBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Zero local fields are passed because nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_time, 1);
    }

    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag defined; the -1 set at construction also counts as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable chat.ChatInLeftTextBean Item) {
        // The item is stored in the inherited viewModel field, and the binding is not marked
        // dirty.
        this.viewModel = Item;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is cast to the item type; any other id returns false.
        if (9 == variableId) {
            setItem((chat.ChatInLeftTextBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
