/*
 * Lets a subclass bind a PageState to a profile header. The state sits in mState, which only the
 * abstract setState writes and getState returns, giving null until the first call. The seven views
 * are fixed at construction and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.post.model.PageState;

/**
 * Header views: back, share and more icons, an avatar, title and name texts, and a guideline. A
 * PageState is bound through setState.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Starts null. getState reads it directly and triggers no rebind.
     */
    @Bindable
    protected PageState mState;

    /**
     * Parameters are stored by name: the title text comes first and the name text last, whatever
     * the field order. Callers must keep the back, share, more and avatar images in this order,
     * because all four share the ImageView type.
     */
    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView backIcon
        , ImageView shareIcon
        , ImageView moreIcon
        , ImageView avatarImage
        , Guideline guideline
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.avatarImage = avatarImage;
        this.guideline = guideline;
        this.nameText = nameText;
    }

    public abstract void setState(@Nullable PageState state);

    @Nullable
    public PageState getState() {
        return mState;
    }
}
