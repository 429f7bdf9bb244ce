/*
 * Holds final references to six views of an item layout: a unit label, value, giveaway and price
 * texts, the root ConstraintLayout and a title row. A subclass hands them to the protected
 * constructor. No bindable variable is declared, so nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCoinSkuBinding extends ViewDataBinding {
  @NonNull
  public final TextView echoUnit;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView giveawayText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout skuTitle;

  /**
   * Parameter order matches the field declarations, with echoUnit first.
   */
  protected ItemCoinSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView echoUnit,
      TextView valueText,
      TextView giveawayText,
      TextView priceText,
      ConstraintLayout rootLayout,
      LinearLayout skuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.echoUnit = echoUnit;
    this.valueText = valueText;
    this.giveawayText = giveawayText;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.skuTitle = skuTitle;
  }
}
