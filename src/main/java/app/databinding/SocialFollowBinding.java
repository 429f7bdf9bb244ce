/*
 * Declares the views of a social-follow screen: list, loading view, refresh layout, title and
 * toolbar. It also holds a bindable SocialFollowViewModel slot that a concrete subclass sets
 * through setViewModel.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.setting.viewmodel.SocialFollowViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class SocialFollowBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;

    // variables
    @Bindable
    protected SocialFollowViewModel viewModel;

    /**
     * The subclass must pass the five views in this order; each is stored once in a final field.
     */
    protected SocialFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , LoadingView loadingView
            , SmartRefreshLayout refreshLayout
            , TextView titleText
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
    /**
     * Storing the model and triggering a rebind is left to the subclass. getViewModel just returns
     * the field, which is null until the first call.
     */
    public abstract void setViewModel(@Nullable SocialFollowViewModel viewModel);

    @Nullable
    public SocialFollowViewModel getViewModel() {
        return viewModel;
    }
}
