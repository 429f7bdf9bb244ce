/*
 * Binds a layout whose root LinearLayout holds a title bar and a frame layout, passing those two
 * views to the superclass and keeping an ImViewModel reference that no binding expression reads.
 * The dirty-flag cycle runs once after construction: invalidateAll marks a pass as pending,
 * executeBindings clears the flag, and only another invalidateAll call sets it again.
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
import com.brarotia.club.module.im.viewmodel.ImViewModel;

public class ChatTitleBarBinding extends ImActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, so the
        // id-mapped views start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_title_bar, 1);
        sViewsWithIds.put(R.id.im_frame_layout, 2);
    }

    public ChatTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views. The count must cover the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable field slots, so this binding observes no LiveData and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks bindings as pending until executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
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
        if (36 == variableId) {
            // Id 36 is the only variable accepted. Any other id returns false, so the caller knows
            // the value was not applied.
            setViewModel((ImViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImViewModel ViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
