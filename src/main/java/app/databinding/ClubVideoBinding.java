/*
 * Exposes a layout's list, loading view and pull-to-refresh container, plus a bindable
 * ClubVideoViewModel slot. Subclasses implement setViewModel to store the model, and getViewModel
 * returns whatever was stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.club.viewmodel.ClubVideoViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class ClubVideoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Stays null until a subclass assigns it. getViewModel returns it unchanged.
     */
    @Bindable
    protected ClubVideoViewModel viewModel;

    /**
     * Views are assigned by position to the same-named final fields, so they cannot be replaced
     * after construction.
     */
    protected ClubVideoBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                               LoadingView loadingView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ClubVideoViewModel viewModel);

    @Nullable
    public ClubVideoViewModel getViewModel() {
        return viewModel;
    }
}
