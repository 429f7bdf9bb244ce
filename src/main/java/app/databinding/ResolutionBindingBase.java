/*
 * Holds typed references to the views of a layout with three numbered option groups. Each group is
 * a TextView, a LinearLayout block and an ImageView marker, and a FrameLayout root layout is held
 * as well. A subclass looks up the views and passes them to the protected constructor, which
 * stores each one in a public final field for callers to use directly. This class adds no binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ResolutionBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView resolution0;

  @NonNull
  public final LinearLayout resolution0Block;

  @NonNull
  public final ImageView resolution0Selected;

  @NonNull
  public final TextView resolution1;

  @NonNull
  public final LinearLayout resolution1Block;

  @NonNull
  public final ImageView resolution1Selected;

  @NonNull
  public final TextView resolution2;

  @NonNull
  public final LinearLayout resolution2Block;

  @NonNull
  public final ImageView resolution2Selected;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Parameters are assigned by position, so a subclass must pass the views in exactly this order.
   * _localFieldCount is handed on to ViewDataBinding unchanged.
   */
  protected ResolutionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView resolution0,
      LinearLayout resolution0Block,
      ImageView resolution0Selected,
      TextView resolution1,
      LinearLayout resolution1Block,
      ImageView resolution1Selected,
      TextView resolution2,
      LinearLayout resolution2Block,
      ImageView resolution2Selected,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolution0 = resolution0;
    this.resolution0Block = resolution0Block;
    this.resolution0Selected = resolution0Selected;
    this.resolution1 = resolution1;
    this.resolution1Block = resolution1Block;
    this.resolution1Selected = resolution1Selected;
    this.resolution2 = resolution2;
    this.resolution2Block = resolution2Block;
    this.resolution2Selected = resolution2Selected;
    this.rootLayout = rootLayout;
  }
}
