/*
 * Binds the phone verification layout, which has no variables: five views found by id go to the
 * base class and the constraint-layout root is kept here. The dirty flag only tracks whether a
 * rebind is pending, since executeBindings writes nothing and no field is observed.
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

public class VerifyPhoneBinding extends ToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // These ids fill slots 1 to 5 of the six-slot array; slot 0 is the root.
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.verify_phone_number_title, 2);
        sparseIntArray.put(R.id.verify_phone_number, 3);
        sparseIntArray.put(R.id.disable_phone_number, 4);
        sparseIntArray.put(R.id.bind_number_next, 5);
    }
    /**
     * All bits are set until the first executeBindings, so a new binding reports pending work.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public VerifyPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
            // Any non-zero value marks pending work; the next executeBindings resets it to 0.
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
        // Accepts any id, stores nothing and reports true.
        return true;
    }

    private VerifyPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: slot 5 (bind_number_next) first, then
        // slots 4, 1, 3 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
