/*
 * Renders a live-room comment item into a label inside a LinearLayout container. setItem stores
 * the comment, sets dirty bit 0x1, notifies property 26 and requests a rebind. executeBindings
 * takes and clears the flags under the lock. When bit 0x1 or the invalidate-all bit 0x2 is set, it
 * hands the label and the item to bindLiveNormalComment, which decides what the label shows. Both
 * views are found through their binding tags, so no id table is needed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.live.message.UserInfoComment;

import com.brarotia.club.module.live.adapter.BindingAdapterKt;

public class LiveRoomInfoBinding extends DisplayItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public LiveRoomInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container root and 1 is the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    @Override
    public void setItem(@Nullable UserInfoComment Item) {
        this.mItem = Item;
        synchronized (this) {
            // Setting the bit inside the lock pairs with the locked read-and-clear in
            // executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInfoComment item = this.mItem;

        // For example invalidateAll leaves 0x2 and setItem adds 0x1, and either passes the 0x3
        // mask; the item may be null here and is passed on as is.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.bindLiveNormalComment(this.label, item);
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

    private LiveRoomInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // The tags are cleared only after the super call has assigned label and container.
        this.label.setTag(null);
        this.container.setTag(null);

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
        // 26 is the same id that setItem notifies; any other id reports false.
        if (26 == variableId) {
            setItem((UserInfoComment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
