/*
 * Base binding for a row made of an icon image, a name text and an arrow image inside a root
 * ConstraintLayout. A subclass passes the four views in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageConstraintBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected ImageConstraintBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView nameText
        , android.widget.ImageView arrowImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        // Parameters arrive as icon, name, arrow and root, while the fields are declared in
        // another order; each is assigned by name.
        super(bindingComponent, root, localFieldCount);
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }
}
