/*
 * Abstract binding that holds a single RecyclerView from a layout mapped by a subclass; it has no
 * variables, and the view reference is fixed at construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHomePostBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected ItemHomePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
