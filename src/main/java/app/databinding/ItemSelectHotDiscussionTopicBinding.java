/*
 * Declares the views of a hot-discussion topic item: name, count, label and description texts, an
 * icon and the label's ConstraintLayout. It also holds a bindable TopicLabelBean slot that a
 * concrete subclass sets through setTopicLabel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.topic.response.TopicLabelBean;

public abstract class ItemSelectHotDiscussionTopicBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout labelRoot;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView descText;

    // variables
    @Bindable
    protected TopicLabelBean topicLabel;

    /**
     * The subclass must pass the six views in exactly this order, because several share the
     * TextView type and a swap would still compile.
     */
    protected ItemSelectHotDiscussionTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameText
            , ConstraintLayout labelRoot
            , TextView countText
            , ImageView iconImage
            , TextView labelText
            , TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.labelRoot = labelRoot;
        this.countText = countText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.descText = descText;
    }
    /**
     * getTopicLabel returns the last value stored here, or null before the first call.
     */
    public abstract void setTopicLabel(@Nullable TopicLabelBean topicLabel);

    @Nullable
    public TopicLabelBean getTopicLabel() {
        return topicLabel;
    }
}
