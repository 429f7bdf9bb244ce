/*
 * Holds a Toolbar, an ImageView and three TextViews as public final references, set once by the
 * protected constructor. No bindable variable is declared, and the component, root and local field
 * count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * textName, textLeft and textRight share a type, so their argument order alone decides which
   * view lands in which field.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, TextView textName, Toolbar toolbar, TextView textLeft,
      TextView textRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.textName = textName;
    this.toolbar = toolbar;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }
}
