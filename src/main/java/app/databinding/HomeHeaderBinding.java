/*
 * Binds a header whose root is a TagLayoutHorizontalScrollView holding a RecyclerView and a
 * load-more image. It has no variables or expressions, so executeBindings only clears the pending
 * flag that invalidateAll sets before it requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class HomeHeaderBinding extends HorizontalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding reports pending work from construction until its first
     * execute.
     */
    private long pendingFlags = -1;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.home_header_rcy, 1);
        viewIdMap.put(R.id.load_more_img, 2);
    }

    public HomeHeaderBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 3 slots: the root at 0 plus the two ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    private HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The root itself (slot 0) is passed to the base class as its scroll view, so this class
        // keeps no separate root field.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.brarotia.club.view.TagLayoutHorizontalScrollView) bindings[0]
        );
        // Clears the tag that mapBindings read, then setRootTag attaches this binding to the root
        // view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
