/*
 * Holds one EditText reference for a layout and passes the binding component, root and local field
 * count through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputText;

  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
  }
}
