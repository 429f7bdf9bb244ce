/*
 * Binds the video trimmer screen. mapBindings gathers the root ConstraintLayout, the trimmer view
 * and the progress layout into a 3-slot array, and the private constructor passes the two inner
 * views to the base class. executeBindings only clears the flag set by invalidateAll.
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

public class VideoTrimmerBindingImpl extends VideoTrimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 keeps every bit set, so a pending rebind is reported until the first execute.
     */
    private long pendingFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.videoTrimmerView, 1);
        viewIdMap.put(R.id.trimmingProgressView, 2);
    }

    public VideoTrimmerBindingImpl(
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

    private VideoTrimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Slot 2 (the progress LinearLayout) goes first and slot 1 (the trimmer view) second,
        // following the base class's parameter order. If either view's class changes in the
        // layout, its cast throws.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.brarotia.club.view.video.VideoTrimmerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll requests the first rebind, which clears the -1 set at construction.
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
