/*
 * Base binding that holds five views of a constraint layout: an avatar image, the root layout and
 * three text views. A subclass supplies them along with the observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;

    protected ConstraintInfoBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView thirdText
        , android.widget.ImageView avatarImage
        ) {
        // Arguments arrive in a different order from the field declarations, text views first and
        // avatar last; each is stored by name, so a subclass must follow the parameter order.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
