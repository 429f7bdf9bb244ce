/*
 * Binds a follow-list item. setFollowUser stores a FollowUserBean, sets bit 1 of the dirty flags,
 * notifies property 12 and requests a rebind; executeBindings then copies the user's nickname into
 * nameText. invalidateAll sets bit 2 instead, and both bits pass the mask of 3, so either path
 * rewrites the name. The avatar and follow-state views are only located and handed to
 * FollowUserBinding; nothing here writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarotia.club.R;
import com.brarotia.club.module.setting.response.FollowUserBean;
import com.brarotia.club.view.FollowStateLayout;

public class ItemFollowUserBinding extends FollowUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    // 记录脏数据
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from ids. Slot 0 is the root, and slot 1, nameText, has no id entry;
        // that gives the array size of 4.
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.follow_state_layout, 3);
    }

    @Override
    public void setFollowUser(@Nullable FollowUserBean followUser) {
        this.followUser = followUser;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 12 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    public ItemFollowUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock. A setter that runs during this pass
            // therefore leaves its bit for the next pass instead of losing it.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FollowUserBean followUser = this.followUser;
        String nickname = null;
        long dirtyFieldValid = mDirtyFlags & 3L;
        // A null user leaves nickname null, and that null is still passed to nameText whenever
        // either bit is set.
        if (dirtyFieldValid != 0 && followUser != null) {
            nickname = followUser.getNickname();
        }
        if (dirtyFieldValid != 0) {
            TextViewBindingAdapter.setText(this.nameText, nickname);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private ItemFollowUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FollowStateLayout) bindings[3],
                (TextView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (12 == variableId) {
            this.setFollowUser((FollowUserBean) variable);
        } else {
            result = false;
        }
        return result;
    }
}
