/*
 * Holds the views of a gallery screen: an image, a ViewPager2, title and counter texts and a
 * toolbar. It also holds a bindable gallery view-model field. A concrete subclass supplies the
 * views through the constructor and implements the setter that fills that field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView counterText;
    @Bindable
    protected com.brarotia.club.module.image.GalleryViewModel mGalleryViewModel;

    /**
     * Stores each view in the field of the same name. _localFieldCount is forwarded to the base
     * class as the number of observable slots.
     */
    protected GalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , androidx.viewpager2.widget.ViewPager2 viewPager
        , android.widget.TextView titleText
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView counterText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.counterText = counterText;
    }
    /**
     * The concrete subclass implements this and decides whether setting the view model also
     * schedules a rebind.
     */
    public abstract void setGalleryViewModel(@Nullable com.brarotia.club.module.image.GalleryViewModel GalleryViewModel);
}
