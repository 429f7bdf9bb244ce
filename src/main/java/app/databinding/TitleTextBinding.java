/*
 * Abstract binding that holds just one TextView label from a layout mapped by a subclass; it
 * declares no variables, so it carries no data of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
