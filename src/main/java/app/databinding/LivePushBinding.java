/*
 * Binds a live-push streaming layout that has no binding expressions, so it only locates its views
 * and hands them to the parent constructor. The id table maps 45 view ids to slots 1 to 45.
 * mapBindings fills a 46-slot array with the root in slot 0. The private constructor casts each
 * slot to its view type and passes null for parent fields this layout has no view for. With no
 * observable fields, the dirty flags only track whether a pass is pending, and setting the view
 * model just stores it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class LivePushBinding extends LivePushStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view here is found by id, so none depends on a binding tag. Each slot number
     * is the index the private constructor reads back from the bindings array. For example,
     * R.id.push_pause lands in slot 8 and is read as an ImageView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pusher_tx_cloud_view, 1);
        sViewsWithIds.put(R.id.live_room_info_block, 2);
        sViewsWithIds.put(R.id.live_avatar, 3);
        sViewsWithIds.put(R.id.live_time, 4);
        sViewsWithIds.put(R.id.live_hot_value, 5);
        sViewsWithIds.put(R.id.live_time_tag, 6);
        sViewsWithIds.put(R.id.live_hot_tag, 7);
        sViewsWithIds.put(R.id.push_pause, 8);
        sViewsWithIds.put(R.id.live_end, 9);
        sViewsWithIds.put(R.id.push_action, 10);
        sViewsWithIds.put(R.id.live_state_bar, 11);
        sViewsWithIds.put(R.id.streaming_action_lite_block, 12);
        sViewsWithIds.put(R.id.push_games, 13);
        sViewsWithIds.put(R.id.push_danmaku_setting, 14);
        sViewsWithIds.put(R.id.push_more, 15);
        sViewsWithIds.put(R.id.tv_countdown, 16);
        sViewsWithIds.put(R.id.livepusher_bp_beauty_pannel, 17);
        sViewsWithIds.put(R.id.live_push_back, 18);
        sViewsWithIds.put(R.id.live_push_state_img, 19);
        sViewsWithIds.put(R.id.live_push_state_tv, 20);
        sViewsWithIds.put(R.id.live_push_avatar, 21);
        sViewsWithIds.put(R.id.live_push_name, 22);
        sViewsWithIds.put(R.id.live_push_state, 23);
        sViewsWithIds.put(R.id.live_gift_rcy, 24);
        sViewsWithIds.put(R.id.live_comment_rcy, 25);
        sViewsWithIds.put(R.id.scroll_to_bottom, 26);
        sViewsWithIds.put(R.id.streaming_action_block, 27);
        sViewsWithIds.put(R.id.voice, 28);
        sViewsWithIds.put(R.id.img_voice, 29);
        sViewsWithIds.put(R.id.tv_voice, 30);
        sViewsWithIds.put(R.id.flip, 31);
        sViewsWithIds.put(R.id.HorV, 32);
        sViewsWithIds.put(R.id.beauty, 33);
        sViewsWithIds.put(R.id.danmaku, 34);
        sViewsWithIds.put(R.id.img_danmaku, 35);
        sViewsWithIds.put(R.id.tv_danmaku, 36);
        sViewsWithIds.put(R.id.item_line_vertical_center, 37);
        sViewsWithIds.put(R.id.notification_block, 38);
        sViewsWithIds.put(R.id.notification_title, 39);
        sViewsWithIds.put(R.id.notification_hint, 40);
        sViewsWithIds.put(R.id.push_edt, 41);
        sViewsWithIds.put(R.id.input_tag, 42);
        sViewsWithIds.put(R.id.lottie_img, 43);
        sViewsWithIds.put(R.id.hide_lottie_animation, 44);
        sViewsWithIds.put(R.id.live_widget_rcy, 45);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. invalidateAll later replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public LivePushBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots: the root at 0 plus the 45 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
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
                // Bit 2 is only a pending-pass marker. executeBindings clears it without updating
                // any view.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 36 routes to setLiveViewModel. Any other id returns false, telling the caller the
            // layout has no such variable.
            if (36 == variableId) {
                setLiveViewModel((com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLiveViewModel(@Nullable com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel LiveViewModel) {
            this.liveViewModel = LiveViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private LivePushBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable count. Each null fills a parent view field for which this
        // layout has no view, so those fields are null on this binding. Each cast must match the
        // view type declared for that slot in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[32]
            , null
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[31]
            , null
            , null
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.brarotia.club.view.LiveStateView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (com.tencent.liteav.demo.beauty.view.BeautyPanel) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[43]
            , null
            , null
            , null
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[41]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag links the root
        // view back to this binding so the binding can be retrieved from it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which here only clears the pending flag.
        invalidateAll();
    }
}
