/*
 * Abstract binding for a notification list screen that holds a loading view, a recycler view, a
 * refresh layout and a toolbar, plus a NotificationViewModel variable set through an abstract
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.notification.viewmodel.NotificationViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class NotificationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Unlike the m-prefixed variables in the other bindings, this field is named viewModel, so
     * subclass code must assign it by this name; getViewModel reads it back and returns null until
     * it is set.
     */
    @Bindable
    protected NotificationViewModel viewModel;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses must pass the four views in this order.
     */
    protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingView loadingView
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    @Nullable
    public NotificationViewModel getViewModel() {
        return viewModel;
    }
}
