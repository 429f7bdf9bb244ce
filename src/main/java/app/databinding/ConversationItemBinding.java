/*
 * Concrete binding for a conversation row that writes the other user's name from a
 * ConversationItem into userName. setConversationItem stores the item, sets dirty bit 0x1,
 * notifies property id 10 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags under the lock, then rewrites the text when
 * either bit is set. The views with ids user_avatar, last_message, message_at and unread_count are
 * only mapped and passed on to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarotia.club.R;
import com.brarotia.club.module.setting.response.ConversationItem;

public class ConversationItemBinding extends ConversationItemBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // userName is not listed because it takes slot 1 through its tag, which the constructor
        // clears later; the listed ids fill slots 2 to 5.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.user_avatar, 2);
        VIEW_IDS.put(R.id.last_message, 3);
        VIEW_IDS.put(R.id.message_at, 4);
        VIEW_IDS.put(R.id.unread_count, 5);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    public ConversationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    public void setConversationItem(@Nullable ConversationItem conversationItem) {
        this.conversationItem = conversationItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationItem conversationItem = this.conversationItem;
        java.lang.String conversationItemOtherUserName = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the name is
        // read; a null item leaves the name null and clears the text.
        if (((dirtyFlags & 0x3L) != 0)) {
                if (conversationItem != null) {
                    // read conversationItem.getOther_user_name()
                    conversationItemOtherUserName = conversationItem.getOther_user_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.userName, conversationItemOtherUserName);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // Removes the tag that mapBindings used to find this view.
        this.userName.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10, the same id that setConversationItem notifies, is accepted; any other id
        // returns false.
        if (10 == variableId) {
            setConversationItem((ConversationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
