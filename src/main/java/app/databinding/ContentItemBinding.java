/*
 * Binds a content item layout whose ConstraintLayout root holds a TextView and an ImageView, and
 * hands those two views to the BindableItemBinding superclass. The constructor maps the layout's
 * views into an array, keeps the root, tags it and marks the binding dirty. setVariable routes
 * variable id 29 to setViewModel. executeBindings only clears the dirty flags, so no view property
 * is written from the model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ContentItemBinding extends BindableItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id go to fixed slots of the array that mapBindings returns: item_content
        // to slot 1 and item_img0 to slot 2, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.item_content, 1);
        sViewsWithIds.put(R.id.item_img0, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed because the highest index used is 2. A null sIncludes means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then associates the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the all-ones start value with the single bit 0x2 is enough for
                // hasPendingBindings to report true until executeBindings sets the flags to 0.
                mDirtyFlags = 0x2L;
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
        // Only id 29 is accepted. Any other id leaves the binding untouched and returns false,
        // which tells the caller the variable is not part of this layout.
        boolean variableSet = true;
            if (29 == variableId) {
                setViewModel((app.post.model.ContentItemModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.post.model.ContentItemModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so there are no cases to match and false
        // means no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings, so the flag is not reset
        // halfway through a concurrent invalidate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
