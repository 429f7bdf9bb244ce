/*
 * Binds a live-stream layout's views to a LivePullStreamViewModel, showing or hiding two
 * containers from two observed boolean LiveData values. The constructor resolves 63 views into an
 * array, passes them with five nulls to the base class, clears three view tags and calls
 * invalidateAll to schedule a first pass. LiveData callbacks and setViewModel only set bits in
 * mDirtyFlags under the object lock. executeBindings takes and clears those bits and rebinds only
 * the views whose bits are set. Each LiveData has its own bit and mask, so a change to one value
 * does not touch the other view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class LivePullStreamBindingLandImpl extends LivePullStreamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 62 of the bindings array; slots 0 to 2 are not in this map,
        // and those views are located by their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_streaming_view, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.live_state_bg, 5);
        sViewsWithIds.put(R.id.live_room_avatar, 6);
        sViewsWithIds.put(R.id.live_title_hint, 7);
        sViewsWithIds.put(R.id.live_state_hint, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.live_avatar, 10);
        sViewsWithIds.put(R.id.live_title, 11);
        sViewsWithIds.put(R.id.live_hot_value, 12);
        sViewsWithIds.put(R.id.live_hot_tag, 13);
        sViewsWithIds.put(R.id.live_close, 14);
        sViewsWithIds.put(R.id.room_info_block, 15);
        sViewsWithIds.put(R.id.live_avatar_land, 16);
        sViewsWithIds.put(R.id.live_title_land, 17);
        sViewsWithIds.put(R.id.live_hot_value_land, 18);
        sViewsWithIds.put(R.id.live_hot_tag_land, 19);
        sViewsWithIds.put(R.id.live_comment_rcy, 20);
        sViewsWithIds.put(R.id.live_gift_rcy, 21);
        sViewsWithIds.put(R.id.live_comment_rcy_land, 22);
        sViewsWithIds.put(R.id.notification_layout, 23);
        sViewsWithIds.put(R.id.notification_avatar, 24);
        sViewsWithIds.put(R.id.notification_name, 25);
        sViewsWithIds.put(R.id.notification_content, 26);
        sViewsWithIds.put(R.id.item_line_vertical_center, 27);
        sViewsWithIds.put(R.id.item_line_vertical_0_1, 28);
        sViewsWithIds.put(R.id.item_line_vertical_0_9, 29);
        sViewsWithIds.put(R.id.scroll_to_bottom, 30);
        sViewsWithIds.put(R.id.scroll_to_bottom_land, 31);
        sViewsWithIds.put(R.id.live_wrap_video, 32);
        sViewsWithIds.put(R.id.live_exchange_rate, 33);
        sViewsWithIds.put(R.id.live_gift_land, 34);
        sViewsWithIds.put(R.id.live_comment_land, 35);
        sViewsWithIds.put(R.id.live_input, 36);
        sViewsWithIds.put(R.id.live_send_comment, 37);
        sViewsWithIds.put(R.id.live_input_land, 38);
        sViewsWithIds.put(R.id.live_send_comment_land, 39);
        sViewsWithIds.put(R.id.debug_dashboard, 40);
        sViewsWithIds.put(R.id.debug_content, 41);
        sViewsWithIds.put(R.id.membership_hint_block, 42);
        sViewsWithIds.put(R.id.membership_hint_block_close, 43);
        sViewsWithIds.put(R.id.membership_hint_block_avatar, 44);
        sViewsWithIds.put(R.id.membership_hint_tv_block, 45);
        sViewsWithIds.put(R.id.membership_hint_hint_tv, 46);
        sViewsWithIds.put(R.id.membership_hint_nickname_tv, 47);
        sViewsWithIds.put(R.id.membership_hint_tv_block_buy, 48);
        sViewsWithIds.put(R.id.membership_hint_block_land, 49);
        sViewsWithIds.put(R.id.membership_hint_block_close_land, 50);
        sViewsWithIds.put(R.id.membership_hint_block_avatar_land, 51);
        sViewsWithIds.put(R.id.membership_hint_tv_block_land, 52);
        sViewsWithIds.put(R.id.membership_hint_hint_tv_land, 53);
        sViewsWithIds.put(R.id.membership_hint_nickname_tv_land, 54);
        sViewsWithIds.put(R.id.membership_hint_tv_block_buy_land, 55);
        sViewsWithIds.put(R.id.become_vip_hint, 56);
        sViewsWithIds.put(R.id.become_vip, 57);
        sViewsWithIds.put(R.id.back, 58);
        sViewsWithIds.put(R.id.land_resolution0, 59);
        sViewsWithIds.put(R.id.land_resolution1, 60);
        sViewsWithIds.put(R.id.land_resolution2, 61);
        sViewsWithIds.put(R.id.lottie_img, 62);
    }

    public LivePullStreamBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 is the array size, one past the highest slot 62 in the id map; an entry at 63 or
        // above would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private LivePullStreamBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sets two observable-field slots, 0 for the coin-SKU LiveData and 1 for the sound
        // LiveData, matching the indexes used in updateLiveDataRegistration and onFieldChange. The
        // null arguments are base-binding views that this layout does not provide, so those fields
        // stay null in this binding and code reaching them must check for null.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageView) bindings[33]
            , null
            , (android.widget.ImageView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , null
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , null
            , (android.widget.ImageView) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the tags mapBindings used to locate these three views.
        this.coverLayout.setTag(null);
        this.overlayLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x8, which lies in both rebind masks, 0xd
        // and 0xe, so the first pass updates both containers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier pending bits are dropped; 0x8 alone already
                // selects every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs and zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 36 is handled; any other id returns false and leaves the binding unchanged.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, since 0x4 & 0xd and 0x4 & 0xe are both nonzero, so a new
            // view model re-reads and rebinds both LiveData values.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 36, the id setVariable routes here, before scheduling a pass.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 is the coin-SKU LiveData and 1 the sound
        // LiveData; an unknown id returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCoinSkuReadyLiveData, int fieldId) {
        // Field id 0, a change of the LiveData's whole value, sets bit 0x1 and returns true so the
        // base class schedules a rebind; other field ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSoundOnLiveData, int fieldId) {
        // Works like the first handler but sets bit 0x2, which only the 0xe mask includes.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock lets a change that arrives mid-pass set
        // fresh bits and trigger another pass rather than be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSoundOnLiveDataGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCoinSkuReadyLiveDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCoinSkuReadyLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSoundOnLiveData = null;
        com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel viewModel = this.viewModel;

        // 0xf is the union of all four bits; if none is set the pass does nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0x1, 0x4 and 0x8: a coin-SKU value change, a new view model, or
            // invalidateAll. The sound bit 0x2 is excluded, so a sound change skips this read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCoinSkuReadyLiveData
                        ViewModelIsCoinSkuReadyLiveData = viewModel.getIsCoinSkuReadyLiveData();
                    }
                    // Runs even with a null view model, so slot 0 stops observing the previous
                    // model's LiveData.
                    updateLiveDataRegistration(0, ViewModelIsCoinSkuReadyLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCoinSkuReadyLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsCoinSkuReadyLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsCoinSkuReadyLiveData != null ? ViewModelIsCoinSkuReadyLiveData.getValue() : null);
            }
            // Mask 0xe is bits 0x2, 0x4 and 0x8. A sound change leaves 0x2, and 0x2 & 0xd is 0
            // while 0x2 & 0xe is 2, so only this branch and the frameLayout update run.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSoundOnLiveData
                        ViewModelIsSoundOnLiveData = viewModel.getIsSoundOnLiveData();
                    }
                    // Same as for slot 0, applied to the sound LiveData in slot 1.
                    updateLiveDataRegistration(1, ViewModelIsSoundOnLiveData);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSoundOnLiveData.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSoundOnLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsSoundOnLiveData != null ? ViewModelIsSoundOnLiveData.getValue() : null);
            }
        }
        // Applies the coin-SKU flag to coverLayout under the same mask used to read it; a null
        // view model, null LiveData or null value unboxes to false.
        if ((dirtyFlags & 0xdL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindVisible(this.coverLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelIsCoinSkuReadyLiveDataGetValue);
        }
        // Applies the sound flag to frameLayout only when bit 0x2, 0x4 or 0x8 was set, so coin-SKU
        // changes leave it untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindVisible(this.frameLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSoundOnLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCoinSkuReadyLiveData
        flag 1 (0x2L): viewModel.isSoundOnLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
