/*
 * Binds a home merchandise section made of four included tag layouts, a recycler view and an
 * empty-state container, with no variables of its own. Its work is to keep the four child bindings
 * in step. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each forward
 * to all four children, so callers drive them through this one object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class HomeMerchandiseBinding extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public HomeMerchandiseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root and 1 is the container holding the includes. Slots 2 to 5
        // hold the included child bindings rather than views, and 6 and 7 come from the ids in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }
    private HomeMerchandiseBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                );
        // lastLayout is the slot-1 container; its binding tag is cleared once it is mapped.
        this.lastLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.merchandiseTag1 = (ItemHomeMerchandiseTagBinding) bindings[2];
        // Registering each child as a contained binding ties its rebinds to this parent.
        setContainedBinding(this.merchandiseTag1);
        this.merchandiseTag2 = (ItemHomeMerchandiseTagBinding) bindings[3];
        setContainedBinding(this.merchandiseTag2);
        this.merchandiseTag3 = (ItemHomeMerchandiseTagBinding) bindings[4];
        setContainedBinding(this.merchandiseTag3);
        this.merchandiseTag4 = (ItemHomeMerchandiseTagBinding) bindings[5];
        setContainedBinding(this.merchandiseTag4);
        setRootTag(root);
        invalidateAll();
    }
    static {
        // setIncludes(1, ...) places the four includes inside slot 1 and maps them to slots 2 to
        // 5, all using the same tag layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"item_home_merchandise_tag", "item_home_merchandise_tag", "item_home_merchandise_tag", "item_home_merchandise_tag"}
            , new int[] {2, 3, 4, 5}
            , new int[] {com.brarotia.club.R.layout.item_home_merchandise_tag, com.brarotia.club.R.layout.item_home_merchandise_tag,
                com.brarotia.club.R.layout.item_home_merchandise_tag, com.brarotia.club.R.layout.item_home_merchandise_tag});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brarotia.club.R.id.home_merchandise_rcy, 6);
        sViewsWithIds.put(com.brarotia.club.R.id.empty, 7);
    }
    @Nullable
    private final ItemHomeMerchandiseTagBinding merchandiseTag1;
    @Nullable
    private final ItemHomeMerchandiseTagBinding merchandiseTag2;
    @Nullable
    private final ItemHomeMerchandiseTagBinding merchandiseTag3;
    @Nullable
    private final ItemHomeMerchandiseTagBinding merchandiseTag4;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1 so a pass is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The parent has no expressions of its own; executeBindingsOn runs each child's pending
        // bindings right after the flags are cleared.
        executeBindingsOn(merchandiseTag1);
        executeBindingsOn(merchandiseTag2);
        executeBindingsOn(merchandiseTag3);
        executeBindingsOn(merchandiseTag4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the parent report pending too; the children are checked
        // in declaration order and the method returns at the first one pending.
        if (merchandiseTag1.hasPendingBindings()) {
            return true;
        }
        if (merchandiseTag2.hasPendingBindings()) {
            return true;
        }
        if (merchandiseTag3.hasPendingBindings()) {
            return true;
        }
        if (merchandiseTag4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // All children are invalidated before the parent's rebind is requested, so the single
        // scheduled pass finds them all dirty.
        merchandiseTag1.invalidateAll();
        merchandiseTag2.invalidateAll();
        merchandiseTag3.invalidateAll();
        merchandiseTag4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData observed inside an include follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        merchandiseTag1.setLifecycleOwner(lifecycleOwner);
        merchandiseTag2.setLifecycleOwner(lifecycleOwner);
        merchandiseTag3.setLifecycleOwner(lifecycleOwner);
        merchandiseTag4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
