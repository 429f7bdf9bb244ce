/*
 * Base for the artist feed layout. It keeps a loading view, a recycler view and a
 * SmartRefreshLayout, plus a bindable ArtistFeedViewModel. A subclass implements setViewModel to
 * store the model and schedule a rebind. getViewModel only reads back what was stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.profile.viewmodel.ArtistFeedViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class ArtistFeedBinding extends ViewDataBinding {

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stays null until setViewModel runs. The subclass writes this field and reads it when
     * binding.
     */
    @Bindable
    protected ArtistFeedViewModel mViewModel;

    protected ArtistFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * In ArtistFeedFragmentBinding this stores the model, sets dirty bit 0x4 and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ArtistFeedViewModel viewModel);

    @Nullable
    public ArtistFeedViewModel getViewModel() {
        return mViewModel;
    }
}
