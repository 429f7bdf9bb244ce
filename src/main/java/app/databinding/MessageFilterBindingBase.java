/*
 * Holds thirteen views as public final fields: six LinearLayout rows, five ImageView switches, a
 * status TextView and a Toolbar. The constructor forwards the component, root and watched-field
 * count to ViewDataBinding, then stores each view in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class MessageFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ImageView firstSwitch;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final ImageView fourthSwitch;

  @NonNull
  public final LinearLayout likeRow;

  @NonNull
  public final ImageView likeSwitch;

  /**
   * The only row with no matching switch field.
   */
  @NonNull
  public final LinearLayout permissionRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ImageView secondSwitch;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView thirdSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the alphabetical order of the view names. A subclass must pass views in this
   * same order, because they are matched by position, not by type.
   */
  protected MessageFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow,
      ImageView firstSwitch,
      LinearLayout fourthRow,
      ImageView fourthSwitch,
      LinearLayout likeRow,
      ImageView likeSwitch,
      LinearLayout permissionRow,
      LinearLayout secondRow,
      ImageView secondSwitch,
      TextView statusText,
      LinearLayout thirdRow,
      ImageView thirdSwitch,
      Toolbar toolbar) {
    // Must run before any field assignment, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.firstSwitch = firstSwitch;
    this.fourthRow = fourthRow;
    this.fourthSwitch = fourthSwitch;
    this.likeRow = likeRow;
    this.likeSwitch = likeSwitch;
    this.permissionRow = permissionRow;
    this.secondRow = secondRow;
    this.secondSwitch = secondSwitch;
    this.statusText = statusText;
    this.thirdRow = thirdRow;
    this.thirdSwitch = thirdSwitch;
    this.toolbar = toolbar;
  }
}
