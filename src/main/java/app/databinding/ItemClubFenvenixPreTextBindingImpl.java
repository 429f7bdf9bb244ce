/*
 * Binds a post list item. The constructor resolves 21 views from the item layout into the base
 * class fields, and the only data bound is the nickname of a MomentPreTextBean. A bean arrives
 * through setMoment or the generic setVariable; either one marks a dirty bit and schedules a
 * rebind. executeBindings later snapshots and clears the bits under the instance lock and copies
 * the nickname into nicknameView. Every other view is exposed to callers but is not written by the
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.club.bean.MomentPreTextBean;
import com.brarotia.club.view.AvatarView;

public class ItemClubFenvenixPreTextBindingImpl extends ItemClubFenvenixPreTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and the
        // nickname view, are not listed here: mapBindings finds them through their tags, which the
        // constructor then clears.
        sViewsWithIds.put(com.brarotia.club.R.id.target_view, 2);
        sViewsWithIds.put(com.brarotia.club.R.id.item_avatar, 3);
        sViewsWithIds.put(com.brarotia.club.R.id.layout_badges, 4);
        sViewsWithIds.put(com.brarotia.club.R.id.item_time, 5);
        sViewsWithIds.put(com.brarotia.club.R.id.item_menu, 6);
        sViewsWithIds.put(com.brarotia.club.R.id.item_content, 7);
        sViewsWithIds.put(com.brarotia.club.R.id.topic_tags, 8);
        sViewsWithIds.put(com.brarotia.club.R.id.item_comment_layout, 9);
        sViewsWithIds.put(com.brarotia.club.R.id.item_comment_img, 10);
        sViewsWithIds.put(com.brarotia.club.R.id.item_comment_count, 11);
        sViewsWithIds.put(com.brarotia.club.R.id.item_collect_layout, 12);
        sViewsWithIds.put(com.brarotia.club.R.id.item_collect_img, 13);
        sViewsWithIds.put(com.brarotia.club.R.id.item_collect_count, 14);
        sViewsWithIds.put(com.brarotia.club.R.id.item_like_layout, 15);
        sViewsWithIds.put(com.brarotia.club.R.id.item_like_img, 16);
        sViewsWithIds.put(com.brarotia.club.R.id.item_like_count, 17);
        sViewsWithIds.put(com.brarotia.club.R.id.club_tag, 18);
        sViewsWithIds.put(com.brarotia.club.R.id.item_vip_blur_box, 19);
        sViewsWithIds.put(com.brarotia.club.R.id.item_vip_blur_btn, 20);
    }

    /**
     * Bit 0x1 means the moment changed and 0x2 means a full invalidation. Starting at -1 sets
     * every bit until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemClubFenvenixPreTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ItemClubFenvenixPreTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (AvatarView) bindings[3]
                , (TextView) bindings[14]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[11]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[17]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[15]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (eightbitlab.com.blurview.BlurView) bindings[19]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[2]
                , (com.brarotia.club.view.TagGroupLayout) bindings[8]
        );
        // Only the two views found by tag need their tags cleared. setRootTag then links this
        // binding to the root, and invalidateAll schedules the first bind.
        this.nicknameView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 20 is accepted, the same id that setMoment notifies. Any other id returns false,
        // so the caller learns that the variable is not part of this layout.
        if (20 == variableId) {
            setMoment((com.brarotia.club.module.club.bean.MomentPreTextBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMoment(@Nullable MomentPreTextBean moment) {
        this.moment = moment;
        synchronized (this) {
            // The bit is set under the same monitor that executeBindings uses to read and clear
            // the flags. It is ORed in, so a pending full invalidation bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dataBindingDirtyFlags;
        synchronized (this) {
            dataBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarotia.club.module.club.bean.MomentPreTextBean moment = this.moment;
        java.lang.String momentNickname = null;

        // Mask 0x3 covers both the moment bit and the invalidate-all bit, so either setMoment or
        // invalidateAll refreshes the name. For example, flags 0x1 give 0x1 & 0x3 = 1, and the
        // nickname is read again.
        if ((dataBindingDirtyFlags & 0x3L) != 0) {



                // A null moment leaves momentNickname null, and that null is still passed to
                // setText for nicknameView.
                if (moment != null) {
                    // read moment.nickname
                    momentNickname = moment.getNickname();
                }
        }
        if ((dataBindingDirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, momentNickname);
        }
    }
}
