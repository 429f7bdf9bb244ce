/*
 * Binds a merch item to a banner card: its name goes into the first text view and its short
 * description into the second. setMerch stores the item, sets dirty bit 0x1, notifies property 8
 * and requests a rebind. executeBindings later copies and clears the flags under the lock. It
 * writes both strings when bit 0x1 or the invalidate-all bit 0x2 is set. The image and action
 * views are only looked up by id and passed to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.brarotia.club.R;
import com.brarotia.club.module.home.bean.Merch;

public class BannerChildBindingImpl extends BannerChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.club_banner_child_img, 3);
        // Id-mapped views take slots 3 and 4; slots 0 to 2 are the root and the two text views
        // found through their binding tags, so the array has 5 entries.
        sViewsWithIds.put(R.id.club_banner_child_action, 4);
    }

    @NonNull
    private final ShapeLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 0x1 marks the merch as changed and bit 0x2 a full invalidation; -1 sets every bit until
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public BannerChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    @Override
    public void setMerch(@Nullable Merch Merch) {
        this.mMerch = Merch;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so an update racing with a pass is not lost.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Property id 8 is the same id that setVariable accepts for the merch.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means any setMerch after this point
            // marks the binding dirty again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Merch merch = this.mMerch;
        String merchName = null;
        String merchShort_desc = null;

        // Mask 0x3 covers both the merch bit and the invalidate-all bit; e.g. after invalidateAll
        // the flags are 0x2, 0x2 & 0x3 = 0x2, so both texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null merch both strings stay null, and null is still passed to both text
            // views.
            if (merch != null) {
                // read merch.name
                merchName = merch.getName();
                // read merch.short_desc
                merchShort_desc = merch.getShort_desc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, merchName);
            TextViewBindingAdapter.setText(this.mboundView2, merchShort_desc);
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
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    private BannerChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.hjq.shape.view.ShapeTextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
        );
        this.mboundView0 = (ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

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
        // Any id other than 8 returns false.
        if (8 == variableId) {
            setMerch((Merch) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
