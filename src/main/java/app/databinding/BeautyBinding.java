/*
 * Binds a layout that has no variables. It locates six views (the root and five views with ids)
 * once at construction and hands them to the base class. Its rebind cycle only toggles a dirty
 * flag: invalidateAll marks the binding dirty and asks for a rebind, executeBindings clears the
 * flag, and hasPendingBindings reports it. No field is observed and no view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class BeautyBinding extends BeautyBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so these five views land in slots 1 to 5.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.filp_block, 1);
        sparseIntArray.put(R.id.horv_block, 2);
        sparseIntArray.put(R.id.beauty_block, 3);
        sparseIntArray.put(R.id.beauty_mute_open, 4);
        sparseIntArray.put(R.id.beauty_mute_close, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public BeautyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * The casts follow the base constructor's parameter order rather than slot order; slot 0, the
     * root layout, is passed last.
     */
    private BeautyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
