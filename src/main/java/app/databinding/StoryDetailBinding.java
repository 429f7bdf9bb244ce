/*
 * Exposes the views of a story detail screen: a toolbar, title, cover and author name; comment,
 * like and share areas with their counts and icons; a bottom bar; the comment list inside a
 * pull-to-refresh layout; and a loading view. The constructor stores each view in the same-named
 * final field after the base binding is built, so the set of views cannot change later. The
 * bindable StoryDetailViewModel is the only mutable state: subclasses write it through
 * setViewModel, and getViewModel returns it, null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.detail.viewmodel.StoryDetailViewModel;
import com.brarotia.club.view.LoadingView;

/**
 * 故事详情
 */
public abstract class StoryDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Written only by subclasses, and null until a model is set.
     */
    @Bindable
    protected StoryDetailViewModel viewModel;

    /**
     * Sixteen views are assigned by position. Several share a type, such as the four
     * LinearLayouts, the four TextViews and the three ImageViews, so a call that swaps two of them
     * compiles but binds the wrong views.
     */
    protected StoryDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                                 ImageView coverImage, LinearLayout commentLayout, TextView commentCount, ImageView likeIcon, LinearLayout likeLayout,
                                 TextView likeCount, ImageView shareIcon, LinearLayout shareLayout, ConstraintLayout contentLayout,
                                 LoadingView loadingView, SmartRefreshLayout refreshLayout, LinearLayout bottomLayout, RecyclerView commentList,
                                 TextView authorName, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.commentLayout = commentLayout;
        this.commentCount = commentCount;
        this.likeIcon = likeIcon;
        this.likeLayout = likeLayout;
        this.likeCount = likeCount;
        this.shareIcon = shareIcon;
        this.shareLayout = shareLayout;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.commentList = commentList;
        this.authorName = authorName;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable StoryDetailViewModel viewModel);

    @Nullable
    public StoryDetailViewModel getViewModel() {
        return viewModel;
    }
}
