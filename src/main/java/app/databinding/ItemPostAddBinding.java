/*
 * Abstract binding that keeps one LinearLayout container handed in by a subclass; it has no
 * bindable variables, so nothing is set after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostAddBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected ItemPostAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
