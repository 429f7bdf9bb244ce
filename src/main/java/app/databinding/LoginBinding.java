/*
 * Base for a login screen laid out in a MotionLayout. It holds logo, close and back icons, a hint
 * text, an agreement layout and check box, a bottom layout, a phone login layout, two more login
 * layouts each paired with an icon, and a guideline. A LoginViewModel is stored in mViewModel only
 * through the abstract setViewModel. getViewModel returns it, or null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.login.viewmodel.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final MotionLayout root;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView qqIcon;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final LinearLayout phoneLoginLayout;

    @NonNull
    public final TextView loginHint;

    @NonNull
    public final ImageView logoIcon;

    /**
     * Written by a subclass's setViewModel and read back unchanged by getViewModel.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * Fourteen views are matched to fields by name, not by position. The MotionLayout arrives as
     * the parameter root and is stored in the field root, while the _root argument goes only to
     * the base class, so the two must not be confused.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIcon
        , MotionLayout root
        , ImageView qqIcon
        , LinearLayout agreementLayout
        , CheckBox agreeCheckBox
        , TextView loginHint
        , Guideline guideline
        , ImageView closeIcon
        , LinearLayout phoneLoginLayout
        , ImageView logoIcon
        , LinearLayout wechatLayout
        , LinearLayout qqLayout
        , ImageView wechatIcon
        , LinearLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.root = root;
        this.qqIcon = qqIcon;
        this.agreementLayout = agreementLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.loginHint = loginHint;
        this.guideline = guideline;
        this.closeIcon = closeIcon;
        this.phoneLoginLayout = phoneLoginLayout;
        this.logoIcon = logoIcon;
        this.wechatLayout = wechatLayout;
        this.qqLayout = qqLayout;
        this.wechatIcon = wechatIcon;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
