/*
 * Abstract binding for the item_club_banner_child layout: it holds the button and image views and
 * a Merch variable, and its static inflate methods create the concrete binding through the data
 * binding library. Callers inflate first and then call setMerch, which a subclass implements;
 * getMerch reads mMerch back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.brarotia.club.R;
import com.brarotia.club.module.home.bean.Merch;

public abstract class BannerChildBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView button;

    @NonNull
    public final ImageView image;

    @Bindable
    protected Merch mMerch;

    protected BannerChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeTextView button
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
    }

    public abstract void setMerch(@Nullable Merch merch);

    /**
     * Uses the default binding component set for the process, so callers need not pass one.
     */
    @NonNull
    public static BannerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout resolves to this binding type; if it resolves to another
        // type, it throws ClassCastException.
        return (BannerChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_club_banner_child, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns mMerch as it stands, which is null until something assigns it.
     */
    @Nullable
    public Merch getMerch() {
        return mMerch;
    }
}
