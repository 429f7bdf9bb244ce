/*
 * Binds a living-tag item. The root ConstraintLayout and three views found by id are passed to
 * ImageConstraintBinding. There are no variables or expressions, so a binding pass only resets the
 * dirty flag. invalidateAll, called at the end of construction, sets the flag to 1 and requests a
 * rebind.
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

public class ItemLivingTagBinding extends ImageConstraintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // 记录脏数据
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from ids and slot 0 is the root, which gives the array size of 4.
        sViewsWithIds.put(R.id.living_tag, 1);
        sViewsWithIds.put(R.id.living_hint, 2);
        sViewsWithIds.put(R.id.action_img, 3);
    }

    public ItemLivingTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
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

    private ItemLivingTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass's parameter order (3, 2, 1, 0), and each cast must match the
        // parameter it fills.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (TextView) bindings[2], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0]);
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
