/*
 * Pairs one cover ImageView with a bindable TopicItem. The item is stored only by the abstract
 * setTopic, which a subclass supplies, and read back by getTopic, which gives null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.topic.response.TopicItem;

public abstract class TopicItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    /**
     * Null until setTopic stores an item.
     */
    @Bindable
    protected TopicItem mTopic;

    protected TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
    }

    public abstract void setTopic(@Nullable TopicItem topic);

    @Nullable
    public TopicItem getTopic() {
        return mTopic;
    }
}
