/*
 * Binds the media card layout. mapBindings gathers the root ConstraintLayout and six views found
 * by id into a 7-slot array, and the private constructor hands them to the base class.
 * executeBindings has nothing to evaluate beyond clearing the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class MediaCardBindingImpl extends MediaCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 leaves every bit set, so the binding counts as pending from construction until its first
     * execute.
     */
    private long pendingFlags = -1;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.item_avatar, 1);
        viewIdMap.put(R.id.player_container, 2);
        viewIdMap.put(R.id.item_video_bg, 3);
        viewIdMap.put(R.id.item_video_bg_float_view, 4);
        viewIdMap.put(R.id.item_video_play, 5);
        viewIdMap.put(R.id.item_video_time, 6);
    }

    public MediaCardBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 7 slots: the root at 0 plus ids 1 to 6 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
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

    private MediaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The base class receives the views in its own parameter order: avatar (1), background
        // (3), float view (4), play (5), time (6), player container (2), then the root (0).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // rootLayout is the base-class field filled from slot 0 by the call above, so it already
        // holds the root at this point.
        this.rootLayout.setTag(null);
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
