/*
 * Landscape variant of the live push-stream screen binding. The constructor resolves 71 views from
 * the layout into the many fields of LivePushStreamBinding and keeps the root ConstraintLayout in
 * its own field. No view is bound from data. The view model passed through setLiveViewModel or
 * setVariable is only stored, and executeBindings just clears the dirty flags. Callers therefore
 * drive each view directly through the exposed fields, such as the video view, beauty panel,
 * danmaku setting sliders and side menu.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

/**
 * 直播推流界面<br>
 */
public class LivePushStreamBindingLandImpl extends LivePushStreamBinding {

    /**
     * There are no included sub-layouts, so mapBindings creates no nested bindings for this
     * screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to a fixed slot of the bindings array. The slots run from 1 to 70,
        // with slot 0 reserved for the root, which is why mapBindings is asked for 71 slots.
        // Adding a view to the layout means giving it a new unique slot here and a count in the
        // constructor large enough to hold it.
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
        sViewsWithIds.put(R.id.push_danmaku_setting, 13);
        sViewsWithIds.put(R.id.push_more, 14);
        sViewsWithIds.put(R.id.tv_countdown, 15);
        sViewsWithIds.put(R.id.streaming_action_block, 16);
        sViewsWithIds.put(R.id.voice, 17);
        sViewsWithIds.put(R.id.img_voice, 18);
        sViewsWithIds.put(R.id.tv_voice, 19);
        sViewsWithIds.put(R.id.flip, 20);
        sViewsWithIds.put(R.id.HorV, 21);
        sViewsWithIds.put(R.id.beauty, 22);
        sViewsWithIds.put(R.id.danmaku, 23);
        sViewsWithIds.put(R.id.img_danmaku, 24);
        sViewsWithIds.put(R.id.tv_danmaku, 25);
        sViewsWithIds.put(R.id.livepusher_bp_beauty_pannel, 26);
        sViewsWithIds.put(R.id.live_push_back, 27);
        sViewsWithIds.put(R.id.live_push_state_img, 28);
        sViewsWithIds.put(R.id.live_push_state_tv, 29);
        sViewsWithIds.put(R.id.live_push_avatar, 30);
        sViewsWithIds.put(R.id.live_push_name, 31);
        sViewsWithIds.put(R.id.live_push_state, 32);
        sViewsWithIds.put(R.id.live_gift_rcy, 33);
        sViewsWithIds.put(R.id.live_comment_rcy, 34);
        sViewsWithIds.put(R.id.scroll_to_bottom, 35);
        sViewsWithIds.put(R.id.item_line_vertical_center, 36);
        sViewsWithIds.put(R.id.notification_block, 37);
        sViewsWithIds.put(R.id.notification_title, 38);
        sViewsWithIds.put(R.id.notification_hint, 39);
        sViewsWithIds.put(R.id.push_edt, 40);
        sViewsWithIds.put(R.id.input_tag, 41);
        sViewsWithIds.put(R.id.land_danmaku_setting_outside, 42);
        sViewsWithIds.put(R.id.land_danmaku_setting_inside, 43);
        sViewsWithIds.put(R.id.gift_state, 44);
        sViewsWithIds.put(R.id.exchange_gift_state, 45);
        sViewsWithIds.put(R.id.gift_state_hint, 46);
        sViewsWithIds.put(R.id.danmaku_state, 47);
        sViewsWithIds.put(R.id.exchange_danmaku_state, 48);
        sViewsWithIds.put(R.id.danmaku_state_hint, 49);
        sViewsWithIds.put(R.id.danmaku_speed, 50);
        sViewsWithIds.put(R.id.danmaku_speed_slider, 51);
        sViewsWithIds.put(R.id.danmaku_speed_hint, 52);
        sViewsWithIds.put(R.id.danmaku_size, 53);
        sViewsWithIds.put(R.id.danmaku_size_slider, 54);
        sViewsWithIds.put(R.id.danmaku_size_hint, 55);
        sViewsWithIds.put(R.id.danmaku_area, 56);
        sViewsWithIds.put(R.id.danmaku_area_slider, 57);
        sViewsWithIds.put(R.id.danmaku_area_hint, 58);
        sViewsWithIds.put(R.id.danmaku_alpha, 59);
        sViewsWithIds.put(R.id.alpha_progress_bar, 60);
        sViewsWithIds.put(R.id.danmaku_alpha_hint, 61);
        sViewsWithIds.put(R.id.land_menu_outside, 62);
        sViewsWithIds.put(R.id.land_menu_inside, 63);
        sViewsWithIds.put(R.id.menu_flip, 64);
        sViewsWithIds.put(R.id.menu_horv, 65);
        sViewsWithIds.put(R.id.menu_mute, 66);
        sViewsWithIds.put(R.id.menu_mute_img, 67);
        sViewsWithIds.put(R.id.menu_mute_tv, 68);
        sViewsWithIds.put(R.id.lottie_img, 69);
        sViewsWithIds.put(R.id.hide_lottie_animation, 70);
    }

    /**
     * The root is held here rather than in the base class and is taken from slot 0 of the bindings
     * array.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The only bit this class ever sets is 0x2, the invalidate-all bit. The initial -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LivePushStreamBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 71-slot array using the table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }

    private LivePushStreamBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the base class parameters, not slot order, so each
        // cast must match the type of the view at its slot. The two null arguments leave the
        // matching base fields null in this landscape binding, so any code that uses those fields
        // must handle null here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[21]
                , (SeekBar) bindings[60]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[59]
                , (TextView) bindings[61]
                , (TextView) bindings[56]
                , (TextView) bindings[58]
                , (com.google.android.material.slider.Slider) bindings[57]
                , (TextView) bindings[53]
                , (TextView) bindings[55]
                , (com.google.android.material.slider.Slider) bindings[54]
                , (TextView) bindings[50]
                , (TextView) bindings[52]
                , (com.google.android.material.slider.Slider) bindings[51]
                , (TextView) bindings[47]
                , (TextView) bindings[49]
                , (ImageView) bindings[48]
                , (ImageView) bindings[45]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[44]
                , (TextView) bindings[46]
                , (TextView) bindings[70]
                , (ImageView) bindings[24]
                , (ImageView) bindings[18]
                , (ImageView) bindings[41]
                , (androidx.constraintlayout.widget.Guideline) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (LinearLayout) bindings[63]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
                , (ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[34]
                , (ImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[33]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (ImageView) bindings[30]
                , (ImageView) bindings[27]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (ImageView) bindings[28]
                , (TextView) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.brarotia.club.view.LiveStateView) bindings[11]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , null
                , (com.tencent.liteav.demo.beauty.view.BeautyPanel) bindings[26]
                , (com.airbnb.lottie.LottieAnimationView) bindings[69]
                , (LinearLayout) bindings[64]
                , (LinearLayout) bindings[65]
                , (LinearLayout) bindings[66]
                , (ImageView) bindings[67]
                , (TextView) bindings[68]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (TextView) bindings[39]
                , (TextView) bindings[38]
                , (TextView) bindings[10]
                , (ImageView) bindings[13]
                , (EditText) bindings[40]
                , null
                , (ImageView) bindings[14]
                , (ImageView) bindings[8]
                , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
                , (TextView) bindings[35]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[17]
        );
        // Slot 0 is the layout root. Its tag is cleared, and setRootTag links this binding to the
        // root view before the first rebind is scheduled.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh. requestRebind schedules executeBindings instead of running
            // it right away.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags, because
        // nothing else in this class sets a bit.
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
        // Id 36 is the only variable this layout accepts, and any other id returns false.
        if (36 == variableId) {
            setLiveViewModel((com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveViewModel(@Nullable com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel liveViewModel) {
        // Only stores the reference: it sets no dirty bit, notifies no property change and
        // requests no rebind. This matches executeBindings, which reads nothing from the view
        // model.
        this.liveViewModel = liveViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable is registered and
        // there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags so that hasPendingBindings turns false; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
