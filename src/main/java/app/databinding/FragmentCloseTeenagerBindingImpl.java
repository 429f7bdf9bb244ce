/*
 * Holds the views of the close-teenager-mode screen for TeenagerModeBinding. Nothing is bound by
 * expression and no fields are observed, so after the views are found by ID, each binding pass
 * only resets its single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class FragmentCloseTeenagerBindingImpl extends TeenagerModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each layout view ID to its slot in the array returned by mapBindings. Slot 0 is
        // left for the root ConstraintLayout, which is read separately below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.image_header, 2);
        viewsWithIds.put(R.id.teenager_title, 3);
        viewsWithIds.put(R.id.close_teenager_mode, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    public FragmentCloseTeenagerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four IDs mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private FragmentCloseTeenagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The arguments follow TeenagerModeBinding's constructor
        // order, not slot order: close button from slot 4, header image from slot 2, title from
        // slot 3 and toolbar from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and only hasPendingBindings looks at it.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
            // With no expressions to apply, a pass just clears the flag so that hasPendingBindings
            // reports false.
            this.dirtyFlags = 0;
        }
    }
}
