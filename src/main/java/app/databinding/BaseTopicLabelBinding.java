package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.topic.response.TopicLabelBean;

/**
 * Binding of the topic label rows: item_topic_labels (badge, labelsAvatar) and the ranked row
 * item_hot_discussion_topic (iconImage, clubNamesText, indexText, statsText). Each layout's class passes
 * null for the views that the other layout has.
 */
public abstract class BaseTopicLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView labelsAvatar;

  @NonNull
  public final TextView clubNamesText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView statsText;

  @Bindable
  protected TopicLabelBean topicLabel;

  protected BaseTopicLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge,
      ImageView labelsAvatar,
      TextView clubNamesText,
      ImageView iconImage,
      TextView indexText,
      TextView statsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.labelsAvatar = labelsAvatar;
    this.clubNamesText = clubNamesText;
    this.iconImage = iconImage;
    this.indexText = indexText;
    this.statsText = statsText;
  }

  public abstract void setTopicLabel(@Nullable TopicLabelBean topicLabel);

  @Nullable
  public TopicLabelBean getTopicLabel() {
    return topicLabel;
  }
}
