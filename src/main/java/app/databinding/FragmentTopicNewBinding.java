/*
 * Declares the loading view, refresh layout and RecyclerView of a topic screen, together with a
 * bindable TopicViewModel slot that a concrete subclass fills.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.topic.viewmodel.TopicViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class FragmentTopicNewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    // variables
    @Bindable
    protected TopicViewModel viewModel;

    /**
     * The views are supplied by the subclass in the parameter order shown. The fields are final,
     * so they never change for the life of the binding.
     */
    protected FragmentTopicNewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoadingView loadingView
            , SmartRefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
    /**
     * The subclass decides how storing a model triggers a rebind. getViewModel simply returns the
     * stored field, which is null until this is called.
     */
    public abstract void setViewModel(@Nullable TopicViewModel viewModel);

    @Nullable
    public TopicViewModel getViewModel() {
        return viewModel;
    }
}
