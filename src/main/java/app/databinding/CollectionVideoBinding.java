/*
 * Declares the view fields and the bindable view-model slot for a layout holding a RecyclerView, a
 * LoadingView and a SmartRefreshLayout. A concrete subclass such as CollectionVideoBindingImpl
 * finds those views, passes them in, and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.collection.viewmodel.CollectionVideoViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class CollectionVideoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    // variables
    @Bindable
    protected CollectionVideoViewModel viewModel;

    /**
     * The views arrive already found by the subclass. _localFieldCount tells the base class how
     * many observable sources it may track.
     */
    protected CollectionVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , LoadingView loadingView
            , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * CollectionVideoBindingImpl stores the model in viewModel and schedules a rebind.
     * getViewModel then returns that value, or null before any call.
     */
    public abstract void setViewModel(@Nullable CollectionVideoViewModel viewModel);

    @Nullable
    public CollectionVideoViewModel getViewModel() {
        return viewModel;
    }
}
