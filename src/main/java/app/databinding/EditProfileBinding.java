/*
 * Holds the views of a profile edit screen: a title, save text, back icon, nickname input, a
 * divider and a toolbar. Each is set once in the constructor, and the class declares no bindable
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final EditText nicknameInput;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each parameter goes to the field of the same name. divider is typed as a plain View, so any
     * view type is accepted there.
     */
    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView backIcon
        , TextView saveText
        , EditText nicknameInput
        , View divider
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.backIcon = backIcon;
        this.saveText = saveText;
        this.nicknameInput = nicknameInput;
        this.toolbar = toolbar;
    }

}
