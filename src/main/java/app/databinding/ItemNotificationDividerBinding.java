/*
 * Exposes the single LinearLayout of a notification divider item. There are no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNotificationDividerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;

    /**
     * The subclass passes in the already-found LinearLayout.
     */
    protected ItemNotificationDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
