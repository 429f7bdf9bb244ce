/*
 * Binds a three-view row (a LinearLayout root, a title TextView and an ImageView) into the fields
 * of ImageTextContainerBinding. The views are looked up once at construction, and nothing is bound
 * from data afterwards. The dirty-flag field only tracks the first invalidation, which
 * executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CaptionItemBinding extends ImageTextContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
        // the root, so the table needs only slots 1 and 2, and the array size of 3 in the
        // constructor must cover the highest slot.
        sViewsWithIds.put(com.brarotia.club.R.id.caption_title, 1);
        sViewsWithIds.put(com.brarotia.club.R.id.caption_selected, 2);
    }

    private long mDirtyFlags = -1L;

    public CaptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CaptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the tag that was used to find the root, then setRootTag links this binding to the
        // root view before the first rebind is scheduled.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
