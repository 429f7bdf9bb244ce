/*
 * Holds five views of an info item, three TextViews, a ConstraintLayout and an ImageView, as
 * public final references set once by the protected constructor. It declares no bindable variable.
 * A concrete subclass maps the views and forwards the component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textAction;

  protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, TextView textSubtitle, ConstraintLayout layoutRoot, ImageView imageIcon,
      TextView textAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.layoutRoot = layoutRoot;
    this.imageIcon = imageIcon;
    this.textAction = textAction;
  }
}
