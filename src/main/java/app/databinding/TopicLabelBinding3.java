/*
 * Holds a single label TextView and a protected bindable TopicLabelBean named label, which
 * subclasses and this package can read or set directly. The constructor only stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.topic.response.TopicLabelBean;

public abstract class TopicLabelBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @Bindable
  protected TopicLabelBean label;

  protected TopicLabelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

}
