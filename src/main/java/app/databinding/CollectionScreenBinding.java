/*
 * Concrete binding for the collection screen. The public constructor maps the inflated tree into a
 * five-slot array by view id, and the private constructor hands four of those views to
 * CollectionLayoutBinding and untags the root. There are no variables or expressions, so the dirty
 * flag only tracks whether the first bind has run: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class CollectionScreenBinding extends CollectionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(androidx.media.R.id.title, 2);
        VIEW_IDS.put(R.id.collection_indicator, 3);
        VIEW_IDS.put(R.id.collection_view_pager, 4);
    }

    /**
     * Assigned all ones after the super call returns, then reset to 0x1 by invalidateAll in the
     * constructor body, and it drops to 0 once executeBindings runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    public CollectionScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Array indices follow VIEW_IDS: slot 3 is the indicator, 4 the pager, 2 the title and 1 the
     * toolbar.
     */
    private CollectionScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;

    }
}
