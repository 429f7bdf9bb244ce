/*
 * Holds a RecyclerView and two LinearLayouts, named first and last, for a generated subclass to
 * fill. The constructor only stores the views and forwards the root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout lastLayout;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, RecyclerView listView, LinearLayout lastLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.listView = listView;
    this.lastLayout = lastLayout;
  }

}
