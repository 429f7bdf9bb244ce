/*
 * Abstract binding for a media item with avatar, cover and badge images, a name text, a divider, a
 * frame and a ConstraintLayout. It only stores the seven views that a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout root;

    /**
     * The parameter order (avatar, cover, divider, badge, name, frame, root) differs from the
     * field order, and because three of the views are ImageViews, a swapped call would still
     * compile.
     */
    protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , ImageView cover
        , View divider
        , ImageView badge
        , TextView nameText
        , FrameLayout frame
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.cover = cover;
        this.divider = divider;
        this.badge = badge;
        this.nameText = nameText;
        this.frame = frame;
        this.root = root;
    }

}
