/*
 * Exposes the close button, header image, title and toolbar of the teenager-mode screen.
 * FragmentCloseTeenagerBindingImpl fills these fields from views it finds by ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TeenagerModeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView closeModeButton;
    @NonNull
    public final ImageView imageHeader;
    @NonNull
    public final TextView teenagerTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * FragmentCloseTeenagerBindingImpl passes slots 4, 2, 3 and 1 in this parameter order.
     */
    protected TeenagerModeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView closeModeButton
            , ImageView imageHeader
            , TextView teenagerTitle
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeModeButton = closeModeButton;
        this.imageHeader = imageHeader;
        this.teenagerTitle = teenagerTitle;
        this.toolbar = toolbar;
    }
}
