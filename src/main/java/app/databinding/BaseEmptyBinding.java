package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no view fields and no variables. Only the root view is held.
 */
public abstract class BaseEmptyBinding extends ViewDataBinding {
  protected BaseEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
