/*
 * Exposes the title, post list and toolbar of a post list screen, plus a bindable PostViewModel
 * that subclasses set and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.module.post.PostViewModel;

/**
 * 帖子列表
 */
public abstract class PostBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView postList;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Null until a subclass's setViewModel assigns it. getViewModel returns the field as it is.
     */
    @Bindable
    protected PostViewModel viewModel;

    protected PostBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                          RecyclerView postList, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.postList = postList;
        this.toolbar = toolbar;
    }

    /**
     * The annotation allows null, and getViewModel then returns null.
     */
    public abstract void setViewModel(@Nullable PostViewModel viewModel);

    @Nullable
    public PostViewModel getViewModel() {
        return viewModel;
    }
}
