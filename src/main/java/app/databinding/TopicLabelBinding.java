/*
 * Declares one ImageView for a topic label layout and a bindable TopicLabelBean. setLabel is
 * abstract and left to a concrete subclass. getLabel returns the protected field, which is null
 * until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.topic.response.TopicLabelBean;

public abstract class TopicLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @Bindable
  protected TopicLabelBean label;

  protected TopicLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
  }

  public abstract void setLabel(@Nullable TopicLabelBean label);

    @Nullable
    public TopicLabelBean getLabel() {
        return label;
    }
}
