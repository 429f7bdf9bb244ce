/*
 * Declares a topic child item's cover and avatar images and a bindable TopicItem slot. It also
 * offers static factories that inflate the item_home_topic_child layout and return this binding,
 * which a subclass fills through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.module.topic.response.TopicItem;

public abstract class TopicChildItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView avatarImage;

    // variables
    @Bindable
    protected TopicItem item;

    protected TopicChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView coverImage
            , ImageView avatarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
    }
    /**
     * getItem returns the value stored by this call, or null before it.
     */
    public abstract void setItem(@Nullable TopicItem item);

    @NonNull
    public static TopicChildItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates to the two-argument overload with the app-wide default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopicChildItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and without attaching, so the caller must add the
        // returned root to a container itself. The cast assumes the layout's binding class is this
        // type.
        return (TopicChildItemBinding)androidx.databinding.ViewDataBinding.<TopicChildItemBinding>inflateInternal(inflater, R.layout.item_home_topic_child, null, false, component);
    }

    @Nullable
    public TopicItem getItem() {
        return item;
    }
}
