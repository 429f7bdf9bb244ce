/*
 * Holds the views of a topic screen: a recycler list, a horizontal tag scroll view with its
 * single-line tag group, an image, a loading view and a refresh layout. It also holds a bindable
 * topic view-model field. A concrete subclass supplies the views through the constructor and
 * implements setTopicViewModel, and the getter returns the field that setter fills.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TopicBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.brarotia.club.view.TagLayoutHorizontalScrollView tagScrollView;
    @Bindable
    protected com.brarotia.club.module.topic.viewmodel.TopicViewModel mTopicViewModel;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.brarotia.club.view.LoadingView loadingView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.brarotia.club.view.SingleLineTagGroupLayout tagGroupLayout;

    /**
     * Each view argument is stored in the field of the same name, so callers must follow this
     * parameter order. _localFieldCount is forwarded to the base class.
     */
    protected TopicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.brarotia.club.view.TagLayoutHorizontalScrollView tagScrollView
        , android.widget.ImageView imageView
        , com.brarotia.club.view.LoadingView loadingView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.brarotia.club.view.SingleLineTagGroupLayout tagGroupLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tagScrollView = tagScrollView;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.tagGroupLayout = tagGroupLayout;
    }
    /**
     * The concrete binding implements this and decides whether storing the view model also
     * schedules a rebind.
     */
    public abstract void setTopicViewModel(@Nullable com.brarotia.club.module.topic.viewmodel.TopicViewModel TopicViewModel);

    /**
     * Returns null until a view model has been set, or after null was set.
     */
    @Nullable
    public com.brarotia.club.module.topic.viewmodel.TopicViewModel getTopicViewModel() {
        return mTopicViewModel;
    }
}
