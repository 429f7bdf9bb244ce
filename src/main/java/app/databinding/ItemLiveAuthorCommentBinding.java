/*
 * Base binding for an item with an image and title and subtitle texts, plus a bindable
 * UserAvatarComment whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveAuthorCommentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    protected app.live.message.UserAvatarComment viewModel;

    protected ItemLiveAuthorCommentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable app.live.message.UserAvatarComment viewModel);

    @Nullable
    public app.live.message.UserAvatarComment getViewModel() {
        return viewModel;
    }
}
