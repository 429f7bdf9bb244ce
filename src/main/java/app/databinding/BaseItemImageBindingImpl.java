/*
 * Binds an item layout with a TextView, two ImageViews and a Guideline, plus an optional event
 * handler. The constructor maps the tree into a five-slot array, passes slots 1 to 4 to the
 * superclass and keeps slot 0 as the root. dirtyFlags marks a pending rebind: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings tests it. setVariable sends the handler id
 * to setHandler and refuses every other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class BaseItemImageBindingImpl extends BaseItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_content, 1);
        sViewsWithIds.put(R.id.item_img0, 2);
        sViewsWithIds.put(R.id.item_line_horizontal_center, 3);
        sViewsWithIds.put(R.id.item_img1, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BaseItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 4 (item_img1) is
        // passed before slot 3, the Guideline.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero mask here makes hasPendingBindings return true until
                // executeBindings runs.
                dirtyFlags = 0x2L;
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
            // 31 is the generated id of the handler variable
            if (31 == variableId) {
                setHandler((app.post.model.EventHandler) variable);
            }
            else {
                // Any other id leaves the handler untouched and returns false, so the caller knows
                // the variable was not accepted.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.post.model.EventHandler Handler) {
        // Only stores the handler on the inherited field. dirtyFlags is left as is and no rebind
        // is requested.
        this.handler = Handler;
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
