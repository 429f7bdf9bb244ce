/*
 * Abstract binding for a user header row: an AvatarView, an icon, and name and subtitle texts
 * inside a LinearLayout, plus a DetailUserHeaderBean variable whose setter a concrete subclass
 * provides.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.detail.bean.DetailUserHeaderBean;
import com.brarotia.club.view.AvatarView;

public abstract class UserHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitle;

    @Bindable
    protected DetailUserHeaderBean mUserHeader;

    /**
     * The views arrive as avatar, icon, name, subtitle, container, and since name and subtitle are
     * both TextViews, passing them swapped would still compile.
     */
    protected UserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , ImageView icon
        , TextView nameText
        , TextView subtitle
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.nameText = nameText;
        this.subtitle = subtitle;
        this.container = container;
    }

    public abstract void setUserHeader(@Nullable DetailUserHeaderBean userHeader);

    /**
     * Returns mUserHeader as held, which is null until something assigns it.
     */
    @Nullable
    public DetailUserHeaderBean getUserHeader() {
        return mUserHeader;
    }
}
