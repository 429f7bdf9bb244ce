/*
 * Binds the ad card layout to its views. The constructor maps the inflated tree into a six-slot
 * array, passes slots 1 to 5 to the superclass and keeps slot 0 as the root layout. A dirtyFlags
 * mask marks a pending rebind, and every read and write of it holds this instance's lock.
 * invalidateAll sets the mask and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. No variable or observable feeds the views, so
 * executing bindings writes nothing to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class AdBinding extends BaseCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to a slot in the bindings array, with slot 0 kept for the root. For
        // example, R.id.skip goes to slot 5 and reaches the superclass cast as a TextView.
        sViewsWithIds.put(R.id.img_background_ad, 1);
        sViewsWithIds.put(R.id.img_ad, 2);
        sViewsWithIds.put(R.id.brand_block, 3);
        sViewsWithIds.put(R.id.img_brand, 4);
        sViewsWithIds.put(R.id.skip, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public AdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root at 0 plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the views are mapped; setRootTag then attaches this binding
        // to the root view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
