/*
 * Exposes the views of a hot discussion topic screen: header, footer and action areas, a tab row,
 * a toolbar, the topic list inside a pull-to-refresh layout, and a loading view. The constructor
 * only stores the views it is given, after the base binding is built. Every view field is final,
 * so the set of views is fixed for the binding's life. The view model is the only mutable state:
 * subclasses supply setViewModel, and getViewModel returns whatever they last stored, which may be
 * null.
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
import com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel;
import com.brarotia.club.view.LoadingView;

/**
 * 热门话题
 */
public abstract class HotDiscussionTopicBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView topicList;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected HotDiscussionTopicViewModel viewModel;

    /**
     * Arguments are assigned one-to-one to the same-named fields, so callers must pass them in
     * exactly this order. Swapping two views of the same type, such as two of the TextViews, still
     * compiles but binds the wrong view.
     */
    protected HotDiscussionTopicBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                                        RecyclerView topicList, ConstraintLayout headerLayout, LoadingView loadingView,
                                        SmartRefreshLayout refreshLayout, TextView subtitleText, Toolbar toolbar, LinearLayout tabLayout,
                                        ConstraintLayout footerLayout, ImageView iconImage, TextView countText, ConstraintLayout actionLayout,
                                        ImageView actionIcon, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.topicList = topicList;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.countText = countText;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable HotDiscussionTopicViewModel viewModel);

    @Nullable
    public HotDiscussionTopicViewModel getViewModel() {
        return viewModel;
    }
}
