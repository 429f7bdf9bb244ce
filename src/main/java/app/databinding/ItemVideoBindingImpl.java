/*
 * Supplies ItemVideoBinding with the views of a video list item, found by ID. No variables or
 * observed fields are bound, so a binding pass only clears the dirty flag set when the binding is
 * built.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Each view ID gets a slot in the mapBindings result. Slot 0 is taken by the root
        // ConstraintLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_video_title, 1);
        viewsWithIds.put(R.id.item_video_play_count, 2);
        viewsWithIds.put(R.id.item_video_date, 3);
        viewsWithIds.put(R.id.club_tag, 4);
        viewsWithIds.put(R.id.item_video_desc, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    public ItemVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot is a TextView, so the order 4, 3, 5, 2, 1 must line up with
        // ItemVideoBinding's constructor parameters; a mix-up would still compile.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag stands for the whole binding, and only hasPendingBindings reads
                // it.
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
            // There is nothing to apply, so the pass only zeroes the flag.
            this.dirtyFlags = 0;
        }
    }
}
