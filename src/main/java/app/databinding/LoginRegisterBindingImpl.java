/*
 * Supplies LoginRegisterBinding with the views of a registration step, found by ID. There are no
 * variables or observed fields, so the only state is a dirty flag that the first binding pass
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class LoginRegisterBindingImpl extends LoginRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each view ID to a slot. Slot 0 is the root ConstraintLayout, and the six IDs take
        // slots 1 to 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.login_back_login, 2);
        viewsWithIds.put(R.id.login_register_title, 3);
        viewsWithIds.put(R.id.login_register_number, 4);
        viewsWithIds.put(R.id.login_register_hint, 5);
        viewsWithIds.put(R.id.login_register_next, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    public LoginRegisterBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and the six mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private LoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The slots go in the order 2, 5, 6, 4, 3, 1 to match
        // LoginRegisterBinding's constructor. The next control at slot 6 is cast to ImageView
        // while the other texts are TextViews, so the layout must declare matching types or the
        // cast fails at runtime.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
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
                // This flag is the only one, and it exists just so hasPendingBindings can report a
                // pending pass.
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
            // The pass has no expressions to evaluate, so it only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
