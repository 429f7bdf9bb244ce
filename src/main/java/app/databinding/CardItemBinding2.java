/*
 * Holds references to a card layout's cover image, icon image and card container, stored once by
 * the constructor after the binding context is passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CardView card;
    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cover, ImageView icon, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.icon = icon;
        this.card = card;
    }
}
