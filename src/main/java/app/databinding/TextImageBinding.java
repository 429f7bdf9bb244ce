/*
 * Holds a title, a subtitle and an icon view for a layout binding. The constructor stores them
 * after the base binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;

    /**
     * titleText and subtitleText share a type, so the compiler does not check their argument
     * order.
     */
    protected TextImageBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                               TextView subtitleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }
}
