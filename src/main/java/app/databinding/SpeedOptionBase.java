/*
 * Holds typed references to a speed option layout: a root FrameLayout and five options, speed05
 * through speed20. Each option is made of a TextView label, a LinearLayout block and an ImageView
 * named Selected. The abstract class only stores the views its subclass resolves and passes in. It
 * declares no variable or bindable state, so which option is marked selected is left to the code
 * that uses these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpeedOptionBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView speed05;

  @NonNull
  public final LinearLayout speed05Block;

  @NonNull
  public final ImageView speed05Selected;

  @NonNull
  public final TextView speed10;

  @NonNull
  public final LinearLayout speed10Block;

  @NonNull
  public final ImageView speed10Selected;

  @NonNull
  public final TextView speed125;

  @NonNull
  public final LinearLayout speed125Block;

  @NonNull
  public final ImageView speed125Selected;

  @NonNull
  public final TextView speed15;

  @NonNull
  public final LinearLayout speed15Block;

  @NonNull
  public final ImageView speed15Selected;

  @NonNull
  public final TextView speed20;

  @NonNull
  public final LinearLayout speed20Block;

  @NonNull
  public final ImageView speed20Selected;

  /**
   * The sixteen views arrive in field order, option by option, as label, block and Selected image.
   * Because the options share types, passing them out of order compiles and runs while silently
   * giving one option another option's views.
   */
  protected SpeedOptionBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout,
      TextView speed05,
      LinearLayout speed05Block,
      ImageView speed05Selected,
      TextView speed10,
      LinearLayout speed10Block,
      ImageView speed10Selected,
      TextView speed125,
      LinearLayout speed125Block,
      ImageView speed125Selected,
      TextView speed15,
      LinearLayout speed15Block,
      ImageView speed15Selected,
      TextView speed20,
      LinearLayout speed20Block,
      ImageView speed20Selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.speed05 = speed05;
    this.speed05Block = speed05Block;
    this.speed05Selected = speed05Selected;
    this.speed10 = speed10;
    this.speed10Block = speed10Block;
    this.speed10Selected = speed10Selected;
    this.speed125 = speed125;
    this.speed125Block = speed125Block;
    this.speed125Selected = speed125Selected;
    this.speed15 = speed15;
    this.speed15Block = speed15Block;
    this.speed15Selected = speed15Selected;
    this.speed20 = speed20;
    this.speed20Block = speed20Block;
    this.speed20Selected = speed20Selected;
  }
}
