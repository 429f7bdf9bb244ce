/*
 * Holds the four views of a content layout as final fields: an image, a ConstraintLayout, a title
 * text and a subtitle text. The constructor stores them for a concrete binding that supplies the
 * inflated views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Each view argument lands in the field of the same name, so argument order must follow the
     * parameter list. _localFieldCount goes to the base class unchanged.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
