/*
 * Binds a layout built around a TXCloudVideoView. Most of its views are only located and handed to
 * the superclass, while two Boolean LiveData values from the view model drive two views through
 * bindVisible. The constructor fills 48 slots and passes them to the superclass, with nulls for
 * fields this layout does not fill, then marks everything dirty. setViewModel and changes to
 * either LiveData set bits in mDirtyFlags and ask for a rebind. executeBindings takes and clears
 * those bits under the lock, re-reads the LiveData whose bits are set and keeps each one
 * registered for change events.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.brarotia.club.R;
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel;

public class LiveRoomBinding extends LivePullStreamBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads. Slots 0 to 2 have no entry, so
        // mapBindings finds those views by their binding tags. Slots run from 0 to 47, which is
        // why the array size is 48.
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
        sViewsWithIds.put(R.id.notification_layout, 22);
        sViewsWithIds.put(R.id.notification_avatar, 23);
        sViewsWithIds.put(R.id.notification_name, 24);
        sViewsWithIds.put(R.id.notification_content, 25);
        sViewsWithIds.put(R.id.item_line_vertical_center, 26);
        sViewsWithIds.put(R.id.item_line_vertical_0_1, 27);
        sViewsWithIds.put(R.id.item_line_vertical_0_9, 28);
        sViewsWithIds.put(R.id.scroll_to_bottom, 29);
        sViewsWithIds.put(R.id.live_more, 30);
        sViewsWithIds.put(R.id.live_gifts, 31);
        sViewsWithIds.put(R.id.live_input, 32);
        sViewsWithIds.put(R.id.live_send_comment, 33);
        sViewsWithIds.put(R.id.debug_dashboard, 34);
        sViewsWithIds.put(R.id.debug_content, 35);
        sViewsWithIds.put(R.id.membership_hint_block, 36);
        sViewsWithIds.put(R.id.membership_hint_block_close, 37);
        sViewsWithIds.put(R.id.membership_hint_block_avatar, 38);
        sViewsWithIds.put(R.id.membership_hint_tv_block, 39);
        sViewsWithIds.put(R.id.membership_hint_hint_tv, 40);
        sViewsWithIds.put(R.id.membership_hint_nickname_tv, 41);
        sViewsWithIds.put(R.id.membership_hint_tv_block_buy, 42);
        sViewsWithIds.put(R.id.become_vip_hint, 43);
        sViewsWithIds.put(R.id.become_vip, 44);
        sViewsWithIds.put(R.id.back, 45);
        sViewsWithIds.put(R.id.lottie_img, 46);
        sViewsWithIds.put(R.id.live_widget_rcy, 47);
    }

    public LiveRoomBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private LiveRoomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, local ids 0 and 1. Arguments follow the
        // superclass field order, not slot order. Each null leaves the matching superclass field
        // null in this binding, and moving any argument shifts later views into the wrong fields.
        super(bindingComponent, root, 2
            , (TextView) bindings[45]
            , (TextView) bindings[44]
            , (TextView) bindings[43]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[34]
            , (Guideline) bindings[27]
            , (Guideline) bindings[28]
            , (Guideline) bindings[26]
            , null
            , null
            , null
            , null
            , (ImageView) bindings[10]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , null
            , (RecyclerView) bindings[20]
            , null
            , null
            , (ImageView) bindings[2]
            , null
            , (RecyclerView) bindings[21]
            , (ImageView) bindings[31]
            , (ImageView) bindings[13]
            , (ImageView) bindings[19]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (TextView) bindings[32]
            , null
            , (ImageView) bindings[30]
            , (ImageView) bindings[6]
            , (TextView) bindings[33]
            , null
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (RecyclerView) bindings[47]
            , null
            , (LottieAnimationView) bindings[46]
            , (ConstraintLayout) bindings[36]
            , (ImageView) bindings[38]
            , null
            , (ImageView) bindings[37]
            , null
            , null
            , (TextView) bindings[40]
            , null
            , (TextView) bindings[41]
            , null
            , (LinearLayout) bindings[39]
            , (TextView) bindings[42]
            , null
            , null
            , (ImageView) bindings[23]
            , (TextView) bindings[25]
            , (ConstraintLayout) bindings[22]
            , (TextView) bindings[24]
            , (ContentLoadingProgressBar) bindings[4]
            , (TXCloudVideoView) bindings[3]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[29]
            , null
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[9]
            );
        // Clears the binding tags mapBindings used to locate views. cameraView and frameLayout are
        // also the two views executeBindings updates.
        this.cameraView.setTag(null);
        this.overlayLayout.setTag(null);
        this.frameLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is in both masks in executeBindings, so it refreshes both views.
                mDirtyFlags = 0x8L;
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
        // Only variable id 36 is accepted; any other id returns false.
        if (36 == variableId) {
            setViewModel((LivePullStreamViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LivePullStreamViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both masks, so a new view model causes both LiveData values to be
            // re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on local id 0 holding the visibility LiveData and id 1 the
                // sound-on LiveData, as registered in executeBindings.
                return onChangeViewModelLiveStreamFlags((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryPlayFlags((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveStreamFlags(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLiveStreamFlags, int fieldId) {
        switch (fieldId) {
            case 0: {
                // LiveData observers report field id 0, so a value change sets bit 0 and returns
                // true, which makes the library schedule a rebind.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryPlayFlags(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSecondaryPlayFlags, int fieldId) {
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
        // Copying and clearing under one lock means a change that lands after the clear sets a new
        // bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLiveStreamFlagsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLiveStreamFlags = null;
        java.lang.Boolean viewModelSecondaryPlayFlagsGetValue = null;
        boolean voidFeedVisibility = false;
        com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondaryPlayFlags = null;
        boolean viewModelSecondaryPlayFlagsGetValueBoolean$ = false;
        boolean viewModelLiveStreamFlagsGetValueBoolean$ = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3: the visibility LiveData, the view model and a full
            // refresh. Example: a sound-on change alone gives dirtyFlags 0x2. Then 0x2 & 0xd is 0
            // and 0x2 & 0xe is 0x2, so only frameLayout is updated and cameraView is left as it
            // was.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.LiveStreamFlags
                    viewModelLiveStreamFlags = viewModel.getIsVisibleLiveData();
                }
                // With no view model this passes null, which drops any LiveData registered earlier
                // under id 0. Change events arrive only while a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, viewModelLiveStreamFlags);


                if (viewModelLiveStreamFlags != null) {
                    // read viewModel.LiveStreamFlags.getValue()
                    viewModelLiveStreamFlagsGetValue = viewModelLiveStreamFlags.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.LiveStreamFlags.getValue())
                viewModelLiveStreamFlagsGetValueBoolean$ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLiveStreamFlagsGetValue);
                voidFeedVisibility = viewModelLiveStreamFlagsGetValueBoolean$;
            }
            // 0xe covers bits 1, 2 and 3: the sound-on LiveData, the view model and a full
            // refresh.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.SecondaryPlayFlags
                        viewModelSecondaryPlayFlags = viewModel.getIsSoundOnLiveData();
                    }
                    // The same registration rule as for id 0 applies here, under local id 1.
                    updateLiveDataRegistration(1, viewModelSecondaryPlayFlags);


                    if (viewModelSecondaryPlayFlags != null) {
                        // read viewModel.SecondaryPlayFlags.getValue()
                        viewModelSecondaryPlayFlagsGetValue = viewModelSecondaryPlayFlags.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.SecondaryPlayFlags.getValue())
                    viewModelSecondaryPlayFlagsGetValueBoolean$ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryPlayFlagsGetValue);
            }
        }
        // This mask repeats the one that computed voidFeedVisibility. The value is therefore only
        // applied on passes where it was freshly read; otherwise it would still hold its false
        // default.
        if ((dirtyFlags & 0xdL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindVisible(this.cameraView, voidFeedVisibility);
        }
        // The same pairing applies to frameLayout: bindVisible runs only when the sound-on value
        // was read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindVisible(this.frameLayout, viewModelSecondaryPlayFlagsGetValueBoolean$);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.LiveStreamFlags
        flag 1 (0x2L): viewModel.SecondaryPlayFlags
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
