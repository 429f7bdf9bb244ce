/*
 * Holds the single BigImageViewEx of a layout binding, so callers can reach it directly once the
 * base ViewDataBinding has been set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.BigImageViewEx;

public abstract class BigImageBinding extends ViewDataBinding {

    @NonNull
    public final BigImageViewEx bigImage;

    protected BigImageBinding(Object bindingComponent, View root, int localFieldCount, BigImageViewEx bigImage) {
        super(bindingComponent, root, localFieldCount);
        this.bigImage = bigImage;
    }
}
