/*
 * Declares the views of a post preview item with a title and three images, plus a Guideline, and a
 * bindable HomeBannerItem slot. A concrete subclass finds the views and implements setBannerItem.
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

import app.post.model.HomeBannerItem;

public abstract class ItemPostPreviewThreeImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final Guideline guideline;

    // variables
    @Bindable
    protected HomeBannerItem bannerItem;

    /**
     * All five views arrive already found. They are stored in final fields, so they never change
     * after construction.
     */
    protected ItemPostPreviewThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView imageOne
            , ImageView imageTwo
            , ImageView imageThree
            , Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.guideline = guideline;
    }
    /**
     * getBannerItem returns whatever this stored last, or null before the first call.
     */
    public abstract void setBannerItem(@Nullable HomeBannerItem bannerItem);

    @Nullable
    public HomeBannerItem getBannerItem() {
        return bannerItem;
    }
}
