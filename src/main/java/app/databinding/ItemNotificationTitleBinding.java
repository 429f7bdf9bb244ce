/*
 * Base binding for a layout with a single text view, held in a final field that the subclass
 * constructor sets.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNotificationTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected ItemNotificationTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
