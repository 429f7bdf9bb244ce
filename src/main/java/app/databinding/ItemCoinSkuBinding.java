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
  public final TextView echoValue;

  @NonNull
  public final TextView giveaway;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout skuTitle;

  protected ItemCoinSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView echoUnit,
      TextView echoValue,
      TextView giveaway,
      TextView price,
      ConstraintLayout rootLayout,
      LinearLayout skuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.echoUnit = echoUnit;
    this.echoValue = echoValue;
    this.giveaway = giveaway;
    this.price = price;
    this.rootLayout = rootLayout;
    this.skuTitle = skuTitle;
  }
}
