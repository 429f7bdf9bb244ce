/*
 * Holds a left icon, a right icon and their ConstraintLayout container for a layout binding. The
 * constructor stores them after the base binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageActionsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * leftIcon and rightIcon share a type, so swapping them at a call site would still compile.
     */
    protected ImageActionsBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon,
                                  ImageView rightIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
    }
}
