/*
 * Base for a collection action list. It holds a loading view, a recycler view and a
 * SmartRefreshLayout, plus a bindable CollectionCommonActionViewModel. Binding the model is left
 * to the abstract setViewModel, and getViewModel returns whatever was stored there, or null before
 * that.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.collection.viewmodel.CollectionCommonActionViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class CollectionActionBinding extends ViewDataBinding {

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected CollectionCommonActionViewModel mViewModel;

    /**
     * Arguments are assigned by name, so the caller passes the recycler view first and the loading
     * view second, unlike the field order.
     */
    protected CollectionActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , LoadingView loadingView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable CollectionCommonActionViewModel viewModel);

    @Nullable
    public CollectionCommonActionViewModel getViewModel() {
        return mViewModel;
    }
}
