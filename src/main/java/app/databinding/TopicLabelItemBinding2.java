package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopicLabelItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final View topicLabel;

  protected TopicLabelItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge,
      View topicLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.topicLabel = topicLabel;
  }
}
