/*
 * Binds a view-flipper strip with no variables: a LinearLayout root holding a tag view and a
 * WaViewFlipper, all handed to the base class. The constructor maps three slots: the root in 0 by
 * tag and the two children in 1 and 2 by id. It then clears the root's tag and calls
 * invalidateAll. The rebind that follows runs executeBindings, which only resets the dirty flags
 * because nothing is computed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ViewFlipperBindingImpl extends ViewFlipperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_view_flipper_tag, 1);
        // Slots 1 and 2 are read back in the private constructor, slot 2 as the flipper and slot 1
        // as a plain View.
        sViewsWithIds.put(R.id.home_view_flipper, 2);
    }

    private long mDirtyFlags = -1L;

    public ViewFlipperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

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
            // One bit is enough because no variable is tracked.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    private ViewFlipperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class takes the flipper, the container and the tag view in that order, so the
        // indexes run 2, 0, 1.
        super(bindingComponent, root, 0
                , (com.brarotia.club.view.WaViewFlipper) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[1]
        );
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set; nothing is stored.
        return variableSet;
    }

}
