package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.topic.response.TopicLabelBean;

public abstract class BaseTopicLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView labelsAvatar;

  @Bindable
  protected TopicLabelBean topicLabel;

  protected BaseTopicLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge,
      ImageView labelsAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.labelsAvatar = labelsAvatar;
  }

  public abstract void setTopicLabel(@Nullable TopicLabelBean topicLabel);

  @Nullable
  public TopicLabelBean getTopicLabel() {
    return topicLabel;
  }
}
