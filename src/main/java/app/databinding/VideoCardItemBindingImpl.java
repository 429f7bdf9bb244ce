/*
 * Binds a video card item whose ConstraintLayout root holds a CardView, three ImageViews, a
 * TextView and a SampleCoverVideo. All of these are found by id and passed to the
 * VideoCardItemBinding superclass. There are no variables or observable fields, so invalidateAll
 * only marks a pass as pending and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class VideoCardItemBindingImpl extends VideoCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The six ids take slots 1 to 6 of the mapped array, after the root in slot 0, which is
        // why mapBindings is asked for 7 entries.
        sViewsWithIds.put(R.id.item_voice, 1);
        sViewsWithIds.put(R.id.item_voice_play_img, 2);
        sViewsWithIds.put(R.id.item_voice_time, 3);
        sViewsWithIds.put(R.id.item_voice_loop, 4);
        sViewsWithIds.put(R.id.item_delete, 5);
        sViewsWithIds.put(R.id.audio_item_player, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, slots 6, 5, 1, 4, 2, 3. Slots 5, 4
        // and 2 are all ImageViews, so swapping any two of them still compiles and runs but binds
        // the wrong view.
        super(bindingComponent, root, 0
            , (com.brarotia.club.view.video.SampleCoverVideo) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. hasPendingBindings reports true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock used by invalidateAll and hasPendingBindings,
        // so a pending check never sees a half-finished update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
