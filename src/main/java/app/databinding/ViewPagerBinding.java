/*
 * Binds a pager screen with no variables: a ConstraintLayout root holding a ViewPager2 and a back
 * ImageView. The base constructor takes eight views; only the first (the back button) and the last
 * (the pager) exist in this layout, and the six in between are passed as null. The constructor
 * maps three slots, keeps the root in its own field, clears its tag and calls invalidateAll. The
 * first rebind then only resets the flags in executeBindings.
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

public class ViewPagerBinding extends PagerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_feed, 1);
        // In the private constructor slot 1 becomes the ViewPager2 and slot 2 the back ImageView.
        sViewsWithIds.put(R.id.back, 2);
    }

    /**
     * The root is not among the base constructor's arguments, so it is held here.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    private ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The six nulls fill base-class views this layout lacks; those base fields stay null on
        // this binding, so code reading them here must handle null.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , null
                , null
                , null
                , null
                , null
                , null
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is reported as set and none is stored.
        return variableSet;
    }

}
