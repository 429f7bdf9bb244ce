package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the four views of a card item. Subclasses pass them in already found, so every field is
 * set once at construction.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, CardView card, ImageView image, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.image = image;
        this.label = label;
    }

}
