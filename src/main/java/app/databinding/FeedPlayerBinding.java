/*
 * Concrete binding for a feed player layout. The public constructor maps nine slots by view id,
 * and the private one passes eight views (feed pager, retry layout and button, back button and
 * swipe guide views) to PagerLayoutBinding. There are no variables, so the single dirty bit only
 * records that the first bind is pending until executeBindings clears it.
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

public class FeedPlayerBinding extends PagerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Slots 1 to 8 follow this order; slot 0 is the root ConstraintLayout, which has no id
        // entry.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.vp_feed, 1);
        VIEW_IDS.put(R.id.retry_layout, 2);
        VIEW_IDS.put(R.id.retry_btn, 3);
        VIEW_IDS.put(R.id.back, 4);
        VIEW_IDS.put(R.id.guide_layout, 5);
        VIEW_IDS.put(R.id.img_swipe_hint, 6);
        VIEW_IDS.put(R.id.img_swipe_finger, 7);
        VIEW_IDS.put(R.id.tv_swipe_hint, 8);
    }

    /**
     * Set to all ones first, then to 0x1 by invalidateAll in the constructor, so
     * hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    public FeedPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private FeedPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // PagerLayoutBinding's parameter order decides the argument order, not the slot
            // number, so each cast must match the view type found at that slot.
            super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The local field count is 0, so no observable field is registered and nothing here reacts to
     * a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;

    }
}
