/*
 * Holds view references for one of two card layouts: an image card (icon, card, image, label) or a
 * row (root layout, avatar, badge, title, divider, subtitle, content). The constructor a subclass
 * calls decides which set is filled, and the other set is left null. Code reading these fields
 * must therefore null-check whichever set does not match the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    // The row variant: a title, subtitle and content beside an avatar and a badge.
    public final ConstraintLayout rootLayout;
    public final ImageView avatar;
    public final RelativeLayout badgeLayout;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;
    public final TextView contentText;
    /**
     * Image-card variant. The row fields are set to null first because every final field must be
     * assigned exactly once on each constructor path.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, CardView card, ImageView image, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = null;
    this.avatar = null;
    this.badgeLayout = null;
    this.titleText = null;
    this.divider = null;
    this.subtitleText = null;
    this.contentText = null;
        this.icon = icon;
        this.card = card;
        this.image = image;
        this.label = label;
    }


    /**
     * Row variant: mirrors the other constructor and leaves the four image-card fields null.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView avatar, RelativeLayout badgeLayout,
        TextView titleText, View divider, TextView subtitleText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = null;
        this.card = null;
        this.image = null;
        this.label = null;
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.badgeLayout = badgeLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
    }
}
