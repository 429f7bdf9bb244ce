/*
 * Abstract binding base that holds one TextView, set once by the subclass constructor. The
 * component, root and observed field count pass straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView text;

    protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
