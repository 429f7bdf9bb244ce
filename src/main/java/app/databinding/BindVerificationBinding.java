/*
 * Binds a layout holding a toolbar, three text views and a code-entry view, and it has no
 * variables or observed data. The constructor resolves the five id-mapped views plus the root into
 * slots, hands them to the superclass fields and marks the binding dirty. A rebind then does
 * nothing but clear the single dirty bit, so hasPendingBindings turns false once executeBindings
 * has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tuo.customview.VerificationCodeView;
import com.brarotia.club.R;

public class BindVerificationBinding extends VerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot index in the array mapBindings fills. The constructor reads
        // that position back, so changing a number here means changing the cast that reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bind_verification_title, 2);
        sViewsWithIds.put(R.id.bind_verification_code, 3);
        sViewsWithIds.put(R.id.bind_verification_error, 4);
        sViewsWithIds.put(R.id.bind_resend_sms, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public BindVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers slot 0, the root, plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BindVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the superclass field order, not slot
        // order, so slot 5 comes first.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (VerificationCodeView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Returns true for every id and stores nothing, so no value a caller passes reaches
            // the views.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the bit is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
