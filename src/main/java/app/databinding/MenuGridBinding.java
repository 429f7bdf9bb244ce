/*
 * Holds the views of a menu grid screen: four ImageView icons, each with its own RelativeLayout
 * container, three plain divider Views and a Toolbar. A concrete subclass supplies them, and no
 * bindable variable is declared, so the class only exposes views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class MenuGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final RelativeLayout containerOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final RelativeLayout containerTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final RelativeLayout containerThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final RelativeLayout containerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters alternate icon then container for each of the four entries, followed by the three
   * dividers and the toolbar. The dividers are typed as View, so any view would fit there and only
   * position keeps them right.
   */
  protected MenuGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, RelativeLayout containerOne, ImageView iconTwo,
      RelativeLayout containerTwo, ImageView iconThree, RelativeLayout containerThree,
      ImageView iconFour, RelativeLayout containerFour, View dividerOne, View dividerTwo,
      View dividerThree, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.containerOne = containerOne;
    this.iconTwo = iconTwo;
    this.containerTwo = containerTwo;
    this.iconThree = iconThree;
    this.containerThree = containerThree;
    this.iconFour = iconFour;
    this.containerFour = containerFour;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.toolbar = toolbar;
  }
}
