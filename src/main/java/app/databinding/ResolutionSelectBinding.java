/*
 * Maps a layout of three resolution rows into ResolutionBindingBase, with no variables and no
 * observed fields. Each row is a block holding a label and a selection image. The methods here
 * only manage one dirty bit: invalidateAll sets it and executeBindings clears it. This class
 * updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ResolutionSelectBinding extends ResolutionBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 9 come from ids, three per row in the order block, label, selected image.
        // Index 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resolution_0_block, 1);
        sViewsWithIds.put(R.id.resolution_0, 2);
        sViewsWithIds.put(R.id.resolution_0_selected, 3);
        sViewsWithIds.put(R.id.resolution_1_block, 4);
        sViewsWithIds.put(R.id.resolution_1, 5);
        sViewsWithIds.put(R.id.resolution_1_selected, 6);
        sViewsWithIds.put(R.id.resolution_2_block, 7);
        sViewsWithIds.put(R.id.resolution_2, 8);
        sViewsWithIds.put(R.id.resolution_2_selected, 9);
    }

    public ResolutionSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one past the highest index used, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ResolutionSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: no LiveData or observable is ever registered, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it makes hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; hasPendingBindings then returns false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
