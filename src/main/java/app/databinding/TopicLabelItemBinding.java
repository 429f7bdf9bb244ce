/*
 * Holds the icon and badge image views of a topic label item and a bindable TopicLabelBean; a
 * subclass supplies the views and implements setTopicLabel, and getTopicLabel returns the last
 * stored bean or null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.topic.response.TopicLabelBean;

public abstract class TopicLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @Bindable
  protected TopicLabelBean topicLabel;

  protected TopicLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
  }

  public abstract void setTopicLabel(@Nullable TopicLabelBean topicLabel);

    @Nullable
    public TopicLabelBean getTopicLabel() {
        return topicLabel;
    }
}
