/*
 * Binds a moment video card: of its 24 views, only the nickname text is driven by data, taking the
 * nickname from the bound MomentVideoBean. The public constructor collects the views into a
 * 24-slot array: slot 0 is the frame root, slot 1 the nickname text found by tag, and slots 2 to
 * 23 are found by id. The private constructor passes them to the base class in its parameter
 * order, which differs from slot order. setMomentVideo sets bit 0x1, notifies property 23 and
 * requests a rebind. executeBindings clears the flags and sets the nickname when bit 0x1 or 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.brarotia.club.R;
import com.brarotia.club.module.club.bean.MomentVideoBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;

import eightbitlab.com.blurview.BlurView;

public class MomentVideoItemBinding extends ItemClubMomentVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot that the private constructor later reads; changing a number here
        // means changing the matching bindings index there, or a view lands in the wrong field or
        // a cast fails.
        sViewsWithIds.put(R.id.target_view, 2);
        sViewsWithIds.put(R.id.item_avatar, 3);
        sViewsWithIds.put(R.id.layout_badges, 4);
        sViewsWithIds.put(R.id.item_time, 5);
        sViewsWithIds.put(R.id.item_menu, 6);
        sViewsWithIds.put(R.id.item_content, 7);
        sViewsWithIds.put(R.id.item_video_placeholder_bg, 8);
        sViewsWithIds.put(R.id.item_video_placeholder, 9);
        sViewsWithIds.put(R.id.item_video_time, 10);
        sViewsWithIds.put(R.id.topic_tags, 11);
        sViewsWithIds.put(R.id.item_comment_layout, 12);
        sViewsWithIds.put(R.id.item_comment_img, 13);
        sViewsWithIds.put(R.id.item_comment_count, 14);
        sViewsWithIds.put(R.id.item_collect_layout, 15);
        sViewsWithIds.put(R.id.item_collect_img, 16);
        sViewsWithIds.put(R.id.item_collect_count, 17);
        sViewsWithIds.put(R.id.item_like_layout, 18);
        sViewsWithIds.put(R.id.item_like_img, 19);
        sViewsWithIds.put(R.id.item_like_count, 20);
        sViewsWithIds.put(R.id.club_tag, 21);
        sViewsWithIds.put(R.id.item_vip_blur_box, 22);
        sViewsWithIds.put(R.id.item_vip_blur_btn, 23);
    }

    /**
     * Bit 0x1 means the video bean changed and 0x2 means invalidateAll; starting at -1 sets both.
     */
    private long mDirtyFlags = -1L;

    public MomentVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23, in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }


    @Override
    public void setMomentVideo(@Nullable MomentVideoBean MomentVideo) {
        this.mMomentVideo = MomentVideo;
        synchronized (this) {
            // Set under the lock so the bit cannot be lost between the read and the reset in
            // executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a later setMomentVideo
            // schedules a fresh pass instead of being wiped.
            this.mDirtyFlags = 0;
        }
        MomentVideoBean momentVideo = this.mMomentVideo;
        String momentVideoNickname = null;

        // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass writes
        // the nickname even with no bean set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves the nickname null, and that null is still written to the text
            // view.
            if (momentVideo != null) {
                // read momentVideo.nickname
                momentVideoNickname = momentVideo.getNickname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, momentVideoNickname);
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

    private MomentVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order: the first is slot 21
        // and the last is slot 11, so each index must match the id table above.
        super(bindingComponent, root, 0
                , (TextView) bindings[21]
                , (AvatarView) bindings[3]
                , (TextView) bindings[17]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[14]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[20]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[18]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (TextView) bindings[10]
                , (BlurView) bindings[22]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[0]
                , (ShapeConstraintLayout) bindings[2]
                , (TagGroupLayout) bindings[11]
        );
        // Only the two views found by tag, the nickname text and the root, have their tags cleared
        // here.
        this.nicknameText.setTag(null);
        this.rootLayout.setTag(null);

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
        // Id 23 is the only variable accepted; any other id returns false.
        if (23 == variableId) {
            setMomentVideo((MomentVideoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
