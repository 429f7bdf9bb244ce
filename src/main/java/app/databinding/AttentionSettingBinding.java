/*
 * Binds a settings screen layout that has no data variables. The static table gives each view id a
 * slot in the array that mapBindings fills. The constructor hands the found views to
 * MenuGridBinding. After that, the dirty flag only records whether the first bind pass has run:
 * invalidateAll sets it and requests a rebind, executeBindings clears it and binds no view, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class AttentionSettingBinding extends MenuGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot numbers here must match the bindings indexes read in the private constructor. Slot
        // 0 is left for the root layout, which is why 13 slots are asked for.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.attention_setting_layout, 2);
        viewIds.put(R.id.attention_hidden_checked, 3);
        viewIds.put(R.id.space_line_1, 4);
        viewIds.put(R.id.fans_setting_layout, 5);
        viewIds.put(R.id.fans_hidden_checked, 6);
        viewIds.put(R.id.space_line_2, 7);
        viewIds.put(R.id.post_setting_layout, 8);
        viewIds.put(R.id.post_hidden_checked, 9);
        viewIds.put(R.id.space_line_3, 10);
        viewIds.put(R.id.like_setting_layout, 11);
        viewIds.put(R.id.like_hidden_checked, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending until invalidateAll sets the single used bit
     * (1). executeBindings later clears it.
     */
    private long dirtyFlags = -1;

    public AttentionSettingBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 13, includes, viewIds));

    }

    private AttentionSettingBinding(
            DataBindingComponent   bindingComponent,
            View root, Object[] bindings) {

        // The local field count is 0 because no LiveData or observable is ever registered. Each
        // cast relies on the view found for that slot having the matching type.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (RelativeLayout) bindings[2],
                (ImageView) bindings[6],
                (RelativeLayout) bindings[5],
                (ImageView) bindings[12],
                (RelativeLayout) bindings[11],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[8], (View) bindings[4],
                (View) bindings[7],
                (View) bindings[10], (Toolbar) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            return dirtyFlags != 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and stores nothing, since this binding keeps no variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {

        return false;
    }

}
