/*
 * Binds the video list header: a LinearLayout root with one TextView found by id. executeBindings
 * evaluates nothing and only clears the flag that invalidateAll sets before it requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class VideoHeaderBinding extends ItemClubVideoListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long pendingFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.video_header_btn, 1);
    }

    public VideoHeaderBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 2 slots: the root at 0 and the single id at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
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
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            pendingFlags = 1;
        }
        requestRebind();
    }

    private VideoHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 0 observer slots, since this binding observes nothing.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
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
