/*
 * Exposes the views of a media card: cover and avatar images, a divider, a play icon, a duration
 * text, a FrameLayout container and the ConstraintLayout root. There are no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MediaCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The subclass passes seven views in this order. coverImage, avatarImage and playIcon share
     * the ImageView type, so a swapped argument would compile but fill the wrong field.
     */
    protected MediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView coverImage
            , ImageView avatarImage
            , View divider
            , ImageView playIcon
            , TextView durationText
            , FrameLayout container
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.container = container;
        this.rootLayout = rootLayout;
    }
}
