/*
 * Binds a local chat message row: an avatar image and a message view, both found by id inside a
 * root ConstraintLayout. One variable, the message, is accepted by setVariable under id 34.
 * setMessage only stores it, and with no binding expressions each rebind pass just clears the
 * pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class SocialChatLocalMsgBinding extends SocialMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the avatar ImageView and slot 2 the message view, matching the casts in the
        // private constructor. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remote_avatar, 1);
        sViewsWithIds.put(R.id.local_chat_msg_mix, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 keeps a pass pending until the first executeBindings. invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1L;
    public SocialChatLocalMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // No expressions read the message, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 only marks that a pass is pending.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 34 is accepted and routed to setMessage. Any other id returns false.
            if (34 == variableId) {
                setMessage((com.brarotia.club.module.setting.response.SocialMessageLocal) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.brarotia.club.module.setting.response.SocialMessageLocal Message) {
            this.message = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private SocialChatLocalMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two casts follow the id table: slot 2 becomes the message view and slot 1 the avatar
        // image.
        super(bindingComponent, root, 0
            , (com.brarotia.club.view.SocialChatLocalMsgTypeView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root ConstraintLayout in slot 0 is kept in a field, and its tag is cleared after
        // lookup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which here only clears the pending flag.
        invalidateAll();
    }
}
