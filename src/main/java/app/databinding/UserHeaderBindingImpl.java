/*
 * Shows the nickname from a DetailUserHeaderBean in the name text of a user header row. The
 * constructor gathers six views: the root in slot 0, the name text in slot 1 by tag, and the
 * avatar, badges, time and menu in slots 2 to 5 by id. It passes five of them to the base class
 * and keeps the root here. setUserHeader sets bit 0x1, notifies property 11 and requests a rebind.
 * executeBindings reads and clears the flags, then sets the name when bit 0x1 or 0x2 is set.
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
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean;

public class UserHeaderBindingImpl extends UserHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_avatar, 2);
        sViewsWithIds.put(R.id.layout_badges, 3);
        sViewsWithIds.put(R.id.item_time, 4);
        // Slot numbers must match the bindings indexes in the private constructor; the 6 given to
        // mapBindings is one past the highest slot, 5.
        sViewsWithIds.put(R.id.item_menu, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so a pending bind is reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public UserHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    @Override
    public void setUserHeader(@Nullable DetailUserHeaderBean UserHeader) {
        this.mUserHeader = UserHeader;
        synchronized (this) {
            // Set under the lock so the bit is not lost between the read and the reset in
            // executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are reset before the bean is read, so a setUserHeader racing with this
            // pass sets the bit again and gets its own pass.
            this.mDirtyFlags = 0;
        }
        DetailUserHeaderBean userHeader = this.mUserHeader;
        String userHeaderNickName = null;

        // Example: a setUserHeader after a finished pass leaves the flags at 0x1; 0x1 & 0x3 = 0x1,
        // so the name is read and written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null header the name stays null, and null is still passed to the text view.
            if (userHeader != null) {
                // read userHeader.nickName
                userHeaderNickName = userHeader.getNickName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, userHeaderNickName);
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

    private UserHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brarotia.club.view.AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
        );
        // nameText was assigned by the super call; its tag is cleared like the root's.
        this.nameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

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
        // Only id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setUserHeader((DetailUserHeaderBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
