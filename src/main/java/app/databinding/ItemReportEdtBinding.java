/*
 * Abstract view-binding base for a layout with one EditText. A subclass locates the views and
 * passes the EditText up through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemReportEdtBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  protected ItemReportEdtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
  }
}
