/*
 * Binds a media item layout whose root ConstraintLayout contains an avatar image, a player
 * container, and video background, play and time views. All of these are found by view id and
 * passed to the superclass. No variable or observable is bound, so the only state is the pending
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class MediaItemBindingImpl extends MediaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 6. Slot 0 is the root, so the array requested from mapBindings has
        // seven entries.
        sViewsWithIds.put(R.id.item_avatar, 1);
        sViewsWithIds.put(R.id.player_container, 2);
        sViewsWithIds.put(R.id.item_video_bg, 3);
        sViewsWithIds.put(R.id.item_video_bg_float_view, 4);
        sViewsWithIds.put(R.id.item_video_play, 5);
        sViewsWithIds.put(R.id.item_video_time, 6);
    }

    public MediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 2, the player
        // container, comes sixth, and the root in slot 0 comes last.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // this.root is the superclass field that holds slot 0, while setRootTag below takes the
        // constructor's root parameter.
        this.root.setTag(null);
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
        // Returns true for any id and stores nothing; the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass only clears the flag, so hasPendingBindings stays false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
}
