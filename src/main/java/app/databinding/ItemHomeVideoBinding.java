/*
 * Base binding that exposes one RecyclerView, homeVideoRcy, set once by the constructor, and
 * declares no bindable variable; the other constructor arguments go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHomeVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeVideoRcy;

  protected ItemHomeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView homeVideoRcy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeVideoRcy = homeVideoRcy;
  }
}
