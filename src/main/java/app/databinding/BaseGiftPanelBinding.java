/*
 * Abstract binding for a gift panel. It holds the gift image, name, price and badge, combo count
 * icon and text, and four plain Views for the background, the gift area and two actions. A
 * subclass supplies all ten found views through the constructor. No bindable variable is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseGiftPanelBinding extends ViewDataBinding {
  @NonNull
  public final View actionView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView comboCountIcon;

  @NonNull
  public final TextView comboCountText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final View giftView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View secondActionView;

  /**
   * Several parameters share a type: four are Views and four are TextViews. The compiler cannot
   * catch a subclass that passes them in the wrong order.
   */
  protected BaseGiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actionView,
      TextView badgeView,
      View bgView,
      ImageView comboCountIcon,
      TextView comboCountText,
      ImageView giftImage,
      View giftView,
      TextView nameText,
      TextView priceText,
      View secondActionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.badgeView = badgeView;
    this.bgView = bgView;
    this.comboCountIcon = comboCountIcon;
    this.comboCountText = comboCountText;
    this.giftImage = giftImage;
    this.giftView = giftView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.secondActionView = secondActionView;
  }
}
