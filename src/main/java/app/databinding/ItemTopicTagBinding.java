/*
 * Binds a topic tag item. The root ConstraintLayout and four views found by id are cast from the
 * mapped array and given to ConstraintInfoBinding. The layout has no variables, so executeBindings
 * only clears the dirty flag that invalidateAll sets to 1 at the end of construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ItemTopicTagBinding extends ConstraintInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // 记录脏数据
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 4 and slot 0 is the root, so mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.item_topic_tag, 1);
        sViewsWithIds.put(R.id.item_first_like_name, 2);
        sViewsWithIds.put(R.id.item_content, 3);
        sViewsWithIds.put(R.id.item_time, 4);
    }

    public ItemTopicTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private ItemTopicTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters (3, 2, 0, 4, 1). Three of the slots are
        // TextViews, so a wrong index among them still compiles.
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (TextView) bindings[2], (ConstraintLayout) bindings[0],
                (TextView) bindings[4], (ImageView) bindings[1]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
