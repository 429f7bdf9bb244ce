/*
 * Binds a topic user item to a UserAvatarComment. setViewModel stores it, sets dirty bit 1,
 * notifies property 7 and requests a rebind. executeBindings then puts the comment's content into
 * titleText and hands subtitleText and the model to BindingAdapterKt.bindLiveAuthorCommentName.
 * invalidateAll sets bit 2, and the mask of 3 accepts either bit, so both paths refresh the two
 * texts. The avatar is only located by id and passed to ItemLiveAuthorCommentBinding.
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
import com.brarotia.club.module.live.adapter.BindingAdapterKt;
import app.live.message.UserAvatarComment;

public class ItemTopicUserBinding extends ItemLiveAuthorCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    // 记录脏数据
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar has an id entry. Slot 0 is the root and slots 1 and 2 hold the two text
        // views, which gives a 4-slot array.
        sViewsWithIds.put(R.id.user_avatar, 3);
    }

    @Override
    public void setViewModel(@Nullable UserAvatarComment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ItemTopicUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setViewModel call during this pass
            // leaves its bit set for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UserAvatarComment viewModel = this.viewModel;
        String content = null;
        long dirtyFieldValid = mDirtyFlags & 3L;
        if (dirtyFieldValid != 0 && viewModel != null) {
            content = viewModel.getContent();
        }

        if (dirtyFieldValid != 0) {
            TextViewBindingAdapter.setText(this.titleText, content);
            // Called with the model even when it is null, so the adapter also receives null once
            // the model is cleared.
            BindingAdapterKt.bindLiveAuthorCommentName(this.subtitleText, viewModel);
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

    private ItemTopicUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the tags left on the two text views after mapping.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (7 == variableId) {
            this.setViewModel((UserAvatarComment) variable);
        } else {
            result = false;
        }
        return result;
    }
}
