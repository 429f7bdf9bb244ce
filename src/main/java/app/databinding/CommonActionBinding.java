/*
 * Holds the views of a common-action layout as final fields: container, add and floating buttons,
 * title text, loading view, banner with its circle indicator, frame, recycler list and refresh
 * layout. It also holds the bindable view-model field. A concrete subclass passes the inflated
 * views to the constructor and implements setCommonActionViewModel. The getter returns whatever
 * value that setter stored in the protected field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CommonActionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.brarotia.club.view.LoadingView loadingView;
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final com.youth.banner.indicator.CircleIndicator bannerIndicator;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    @Bindable
    protected com.brarotia.club.module.home.viewmodel.CommonActionViewModel mCommonActionViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. Each view
     * argument is stored in the field of the same name, so the caller must pass them in this
     * parameter order.
     */
    protected CommonActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , android.widget.TextView titleText
        , com.brarotia.club.view.LoadingView loadingView
        , com.youth.banner.Banner banner
        , com.youth.banner.indicator.CircleIndicator bannerIndicator
        , android.widget.FrameLayout frameLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.addButton = addButton;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.banner = banner;
        this.bannerIndicator = bannerIndicator;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.floatingButton = floatingButton;
    }
    /**
     * The concrete binding implements this setter and decides whether storing the view model also
     * schedules a rebind.
     */
    public abstract void setCommonActionViewModel(@Nullable com.brarotia.club.module.home.viewmodel.CommonActionViewModel CommonActionViewModel);

    /**
     * Returns null until a view model has been set, or after null was set.
     */
    @Nullable
    public com.brarotia.club.module.home.viewmodel.CommonActionViewModel getCommonActionViewModel() {
        return mCommonActionViewModel;
    }
}
