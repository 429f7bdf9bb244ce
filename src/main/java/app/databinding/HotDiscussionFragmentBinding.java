/*
 * Abstract binding for a hot discussion list screen. It stores the toolbar, title, refresh layout,
 * recycler view, loading view, hint text and empty text that a concrete subclass passes in, plus a
 * HotDiscussionTopicViewModel variable. The subclass implements setViewModel, and getViewModel
 * reads mViewModel back.
 */
package app.databinding;

import android.view.View;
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

public abstract class HotDiscussionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Null until something assigns it; the bindable mark gives it a property id that change
     * notifications can use.
     */
    @Bindable
    protected HotDiscussionTopicViewModel mViewModel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The eight views come in this order, which differs from the field order. Several share the
     * TextView type, so a subclass that swaps them would still compile while binding the wrong
     * views.
     */
    protected HotDiscussionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView recyclerView
        , ConstraintLayout contentLayout
        , LoadingView loadingView
        , SmartRefreshLayout refreshLayout
        , TextView hintText
        , TextView emptyText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.hintText = hintText;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable HotDiscussionTopicViewModel viewModel);

    @Nullable
    public HotDiscussionTopicViewModel getViewModel() {
        return mViewModel;
    }
}
