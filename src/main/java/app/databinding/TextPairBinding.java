/*
 * Holds two TextViews of a layout binding, stored in argument order after the base binding is
 * built.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Both views are TextViews, so swapping the arguments still compiles.
     */
    protected TextPairBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText,
                              TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
