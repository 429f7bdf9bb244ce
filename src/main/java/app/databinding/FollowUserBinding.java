/*
 * Base binding for a row with a FollowStateLayout, an avatar image and a name text. It also holds
 * a bindable FollowUserBean whose setter is left abstract for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FollowUserBinding extends ViewDataBinding {

    @NonNull
    public final com.brarotia.club.view.FollowStateLayout followButton;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView nameText;
    @Bindable
    protected com.brarotia.club.module.setting.response.FollowUserBean followUser;

    protected FollowUserBinding(Object bindingComponent, View root, int localFieldCount
        , com.brarotia.club.view.FollowStateLayout followButton
        , android.widget.TextView nameText
        , android.widget.ImageView avatarImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    public abstract void setFollowUser(@Nullable com.brarotia.club.module.setting.response.FollowUserBean followUser);

    @Nullable
    public com.brarotia.club.module.setting.response.FollowUserBean getFollowUser() {
        return followUser;
    }
}
