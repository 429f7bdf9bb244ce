/*
 * Binds a description layout of an ImageView and two TextViews under a root ConstraintLayout. The
 * constructor casts a four-slot array, built from the three ids below plus the root, into
 * superclass fields. It then clears the root tag, attaches the binding to the root and
 * invalidates. dirtyFlags is read and written under this instance's lock, set by invalidateAll and
 * cleared by executeBindings. No variable or observable reaches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class DescriptionBinding extends BaseDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc_img, 1);
        sViewsWithIds.put(R.id.desc_content, 2);
        sViewsWithIds.put(R.id.desc_abbr_content, 3);
    }

    public DescriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order runs from slot 3 down to slot 0: desc_abbr_content, desc_content,
        // desc_img, then the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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


    /**
     * Returns false because no observable field is registered; the local field count passed to
     * super is 0.
     */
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
