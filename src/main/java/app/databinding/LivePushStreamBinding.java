/*
 * Abstract binding base for the live push screen. It declares public final references to the
 * layout's views and a bindable LivePushStreamViewModel, and it leaves variable handling and
 * binding to a subclass. The subclass passes the views in order to the protected constructor,
 * which stores each one unchanged, and it implements setLiveViewModel. getLiveViewModel reads back
 * whatever the setter stored. Fields marked @Nullable may be null, so callers must check them
 * before use.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel;
import com.brarotia.club.view.LiveStateView;

/**
 * Extending ViewDataBinding supplies the rebind scheduling and lifecycle plumbing; the concrete
 * subclass supplies executeBindings.
 */
public abstract class LivePushStreamBinding extends ViewDataBinding {

    /**
     * Each reference is final and set once in the constructor, so callers reach views without
     * findViewById lookups.
     */
    @NonNull public final LinearLayout firstLinearLayout;
    @Nullable public final SeekBar seekBar;
    @NonNull public final LinearLayout secondLinearLayout;
    @NonNull public final LinearLayout thirdLinearLayout;
    @Nullable public final TextView firstText;
    @Nullable public final TextView secondText;
    @Nullable public final TextView thirdText;
    @Nullable public final TextView fourthText;
    @Nullable public final Slider firstSlider;
    @Nullable public final TextView fifthText;
    @Nullable public final TextView sixthText;
    @Nullable public final Slider secondSlider;
    @Nullable public final TextView seventhText;
    @Nullable public final TextView eighthText;
    @Nullable public final Slider thirdSlider;
    @Nullable public final TextView ninthText;
    @Nullable public final TextView tenthText;
    @Nullable public final ImageView firstIcon;
    @Nullable public final ImageView secondIcon;
    @NonNull public final LinearLayout fourthLinearLayout;
    @Nullable public final TextView eleventhText;
    @Nullable public final TextView twelfthText;
    @NonNull public final TextView thirteenthText;
    @NonNull public final ImageView fourthIcon;
    @NonNull public final ImageView fifthIcon;
    @NonNull public final ImageView sixthIcon;
    /**
     * A Guideline only positions constraints inside a ConstraintLayout and draws nothing itself.
     */
    @NonNull public final Guideline guideline;
    @Nullable public final ConstraintLayout firstConstraintLayout;
    @Nullable public final ConstraintLayout secondConstraintLayout;
    @Nullable public final LinearLayout fifthLinearLayout;
    @Nullable public final ConstraintLayout thirdConstraintLayout;
    @NonNull public final ImageView seventhIcon;
    @NonNull public final RecyclerView firstRecyclerView;
    @NonNull public final ImageView eighthIcon;
    @NonNull public final RecyclerView secondRecyclerView;
    @NonNull public final ImageView ninthIcon;
    @NonNull public final TextView fourteenthText;
    @NonNull public final ImageView tenthIcon;
    @NonNull public final ImageView eleventhIcon;
    @NonNull public final TextView fifteenthText;
    @NonNull public final TextView sixteenthText;
    @NonNull public final ImageView twelfthIcon;
    @NonNull public final TextView seventeenthText;
    @NonNull public final ConstraintLayout liveStateLayout;
    @NonNull public final LiveStateView liveStateView;
    @NonNull public final TextView eighteenthText;
    @NonNull public final ImageView thirteenthIcon;
    @Nullable public final RecyclerView thirdRecyclerView;
    @NonNull public final BeautyPanel beautyPanel;
    @NonNull public final LottieAnimationView lottieAnimationView;
    @Nullable public final LinearLayout sixthLinearLayout;
    @Nullable public final LinearLayout seventhLinearLayout;
    @Nullable public final LinearLayout eighthLinearLayout;
    @Nullable public final ImageView fourteenthIcon;
    @Nullable public final TextView nineteenthText;
    @NonNull public final ConstraintLayout fifthConstraintLayout;
    @NonNull public final TextView twentiethText;
    @NonNull public final TextView twentyFirstText;
    @NonNull public final TextView twentySecondText;
    @NonNull public final ImageView fifteenthIcon;
    @NonNull public final EditText inputEditText;
    @Nullable public final ImageView sixteenthIcon;
    @NonNull public final ImageView seventeenthIcon;
    @NonNull public final ImageView eighteenthIcon;
    /**
     * videoView is held only as a reference; any rendering setup is done by code that uses this
     * binding.
     */
    @NonNull public final TXCloudVideoView videoView;
    @NonNull public final TextView twentyThirdText;
    @NonNull public final LinearLayout ninthLinearLayout;
    @NonNull public final LinearLayout tenthLinearLayout;
    @NonNull public final TextView twentyFourthText;
    @NonNull public final TextView twentyFifthText;
    @NonNull public final TextView twentySixthText;
    @NonNull public final LinearLayout eleventhLinearLayout;
    @Bindable protected LivePushStreamViewModel liveViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * view arguments are positional, so their order must match exactly what the subclass passes.
     * Many neighbours share a type (TextView, ImageView, LinearLayout), so a swapped pair still
     * compiles and silently binds the wrong view.
     */
    protected LivePushStreamBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LinearLayout firstLinearLayout,
            SeekBar seekBar,
            LinearLayout secondLinearLayout,
            LinearLayout thirdLinearLayout,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            Slider firstSlider,
            TextView fifthText,
            TextView sixthText,
            Slider secondSlider,
            TextView seventhText,
            TextView eighthText,
            Slider thirdSlider,
            TextView ninthText,
            TextView tenthText,
            ImageView firstIcon,
            ImageView secondIcon,
            LinearLayout fourthLinearLayout,
            TextView eleventhText,
            TextView twelfthText,
            TextView thirteenthText,
            ImageView fourthIcon,
            ImageView fifthIcon,
            ImageView sixthIcon,
            Guideline guideline,
            ConstraintLayout firstConstraintLayout,
            ConstraintLayout secondConstraintLayout,
            LinearLayout fifthLinearLayout,
            ConstraintLayout thirdConstraintLayout,
            ImageView seventhIcon,
            RecyclerView firstRecyclerView,
            ImageView eighthIcon,
            RecyclerView secondRecyclerView,
            ImageView ninthIcon,
            TextView fourteenthText,
            ImageView tenthIcon,
            ImageView eleventhIcon,
            TextView fifteenthText,
            TextView sixteenthText,
            ImageView twelfthIcon,
            TextView seventeenthText,
            ConstraintLayout liveStateLayout,
            LiveStateView liveStateView,
            TextView eighteenthText,
            ImageView thirteenthIcon,
            RecyclerView thirdRecyclerView,
            BeautyPanel beautyPanel,
            LottieAnimationView lottieAnimationView,
            LinearLayout sixthLinearLayout,
            LinearLayout seventhLinearLayout,
            LinearLayout eighthLinearLayout,
            ImageView fourteenthIcon,
            TextView nineteenthText,
            ConstraintLayout fifthConstraintLayout,
            TextView twentiethText,
            TextView twentyFirstText,
            TextView twentySecondText,
            ImageView fifteenthIcon,
            EditText inputEditText,
            ImageView sixteenthIcon,
            ImageView seventeenthIcon,
            ImageView eighteenthIcon,
            TXCloudVideoView videoView,
            TextView twentyThirdText,
            LinearLayout ninthLinearLayout,
            LinearLayout tenthLinearLayout,
            TextView twentyFourthText,
            TextView twentyFifthText,
            TextView twentySixthText,
            LinearLayout eleventhLinearLayout) {
        // The superclass must be set up first; it records the component, root and field count that
        // later rebinds use.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as is, with no null check, so a @NonNull field ends up null if
        // the subclass passes null.
        this.firstLinearLayout = firstLinearLayout;
        this.seekBar = seekBar;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstSlider = firstSlider;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.secondSlider = secondSlider;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.thirdSlider = thirdSlider;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.fourthLinearLayout = fourthLinearLayout;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.guideline = guideline;
        this.firstConstraintLayout = firstConstraintLayout;
        this.secondConstraintLayout = secondConstraintLayout;
        this.fifthLinearLayout = fifthLinearLayout;
        this.thirdConstraintLayout = thirdConstraintLayout;
        this.seventhIcon = seventhIcon;
        this.firstRecyclerView = firstRecyclerView;
        this.eighthIcon = eighthIcon;
        this.secondRecyclerView = secondRecyclerView;
        this.ninthIcon = ninthIcon;
        this.fourteenthText = fourteenthText;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.twelfthIcon = twelfthIcon;
        this.seventeenthText = seventeenthText;
        this.liveStateLayout = liveStateLayout;
        this.liveStateView = liveStateView;
        this.eighteenthText = eighteenthText;
        this.thirteenthIcon = thirteenthIcon;
        this.thirdRecyclerView = thirdRecyclerView;
        this.beautyPanel = beautyPanel;
        this.lottieAnimationView = lottieAnimationView;
        this.sixthLinearLayout = sixthLinearLayout;
        this.seventhLinearLayout = seventhLinearLayout;
        this.eighthLinearLayout = eighthLinearLayout;
        this.fourteenthIcon = fourteenthIcon;
        this.nineteenthText = nineteenthText;
        this.fifthConstraintLayout = fifthConstraintLayout;
        this.twentiethText = twentiethText;
        this.twentyFirstText = twentyFirstText;
        this.twentySecondText = twentySecondText;
        this.fifteenthIcon = fifteenthIcon;
        this.inputEditText = inputEditText;
        this.sixteenthIcon = sixteenthIcon;
        this.seventeenthIcon = seventeenthIcon;
        this.eighteenthIcon = eighteenthIcon;
        this.videoView = videoView;
        this.twentyThirdText = twentyThirdText;
        this.ninthLinearLayout = ninthLinearLayout;
        this.tenthLinearLayout = tenthLinearLayout;
        this.twentyFourthText = twentyFourthText;
        this.twentyFifthText = twentyFifthText;
        this.twentySixthText = twentySixthText;
        this.eleventhLinearLayout = eleventhLinearLayout;
    }

    /**
     * Abstract, so the concrete binding decides how storing a model marks its expressions dirty
     * and triggers a rebind.
     */
    public abstract void setLiveViewModel(@Nullable LivePushStreamViewModel liveViewModel);

    @Nullable
    public LivePushStreamViewModel getLiveViewModel() {
        return liveViewModel;
    }
}
