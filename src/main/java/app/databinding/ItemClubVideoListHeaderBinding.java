/*
 * Exposes the single title TextView of a club video list header item. There are no bindable
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemClubVideoListHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;

    /**
     * The subclass passes in the already-found TextView.
     */
    protected ItemClubVideoListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
