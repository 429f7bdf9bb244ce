/*
 * Exposes the three views of a horizontal list layout: a RecyclerView, an arrow ImageView and a
 * TagLayoutHorizontalScrollView. There are no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.view.TagLayoutHorizontalScrollView;

public abstract class HorizontalListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView scrollArrow;
    @NonNull
    public final TagLayoutHorizontalScrollView scrollView;

    /**
     * The subclass supplies the views in this order, and it must match the argument order it
     * passes.
     */
    protected HorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
            , ImageView scrollArrow
            , TagLayoutHorizontalScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.scrollArrow = scrollArrow;
        this.scrollView = scrollView;
    }
}
