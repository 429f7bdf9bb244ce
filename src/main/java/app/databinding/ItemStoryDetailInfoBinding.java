/*
 * Abstract binding base for a story info item holding a time TextView and a title TextView. The
 * protected constructor stores them in that parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStoryDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  protected ItemStoryDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.title = title;
  }
}
