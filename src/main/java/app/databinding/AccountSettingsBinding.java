/*
 * Holds direct references to the views of an account settings screen: two check boxes, four text
 * views, three linear layouts and a toolbar. Each is handed in once through the constructor and
 * never reassigned. The class declares no bindable variable, so the base ViewDataBinding handles
 * any rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AccountSettingsBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView forgotText;

    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CheckBox rememberCheckBox;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters arrive in a different order from the field declarations, and each is copied into
     * the field of the same name. A caller must pass views in this parameter order. Swapping two
     * views of the same type, such as the two check boxes, still compiles but wires the wrong
     * widget.
     */
    protected AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox agreeCheckBox
        , TextView titleText
        , TextView subtitleText
        , LinearLayout phoneLayout
        , TextView sendCodeText
        , CheckBox rememberCheckBox
        , LinearLayout emailLayout
        , LinearLayout passwordLayout
        , TextView forgotText
        , Toolbar toolbar
    ) {
        // The base class receives the binding component, the root view and the count of observed
        // fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.phoneLayout = phoneLayout;
        this.sendCodeText = sendCodeText;
        this.rememberCheckBox = rememberCheckBox;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.forgotText = forgotText;
        this.toolbar = toolbar;
    }

}
