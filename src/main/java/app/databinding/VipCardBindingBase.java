/*
 * Abstract binding base holding a card layout's views: an avatar image, badge and click-area
 * LinearLayouts, two info views typed only as View, and a name text. The constructor passes the
 * binding component, root and local field count to ViewDataBinding first, then stores the views in
 * the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VipCardBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final View infoHidden;

  @NonNull
  public final View infoVisible;

  @NonNull
  public final TextView nameText;

  protected VipCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      LinearLayout badgeContainer,
      LinearLayout clickArea,
      View infoHidden,
      View infoVisible,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeContainer = badgeContainer;
    this.clickArea = clickArea;
    this.infoHidden = infoHidden;
    this.infoVisible = infoVisible;
    this.nameText = nameText;
  }
}
