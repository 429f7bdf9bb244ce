/*
 * Holds an image view, a text view and their LinearLayout container as final fields. A concrete
 * binding supplies the inflated views through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Each argument is stored in the field of the same name, so callers must follow this parameter
     * order. _localFieldCount goes to the base class unchanged.
     */
    protected ImageTextContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView textView
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
        this.container = container;
    }
}
