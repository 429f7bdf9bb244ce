/*
 * Base binding for a gift row that stores six views passed in by a subclass: avatar, gift and
 * count icons, and name, send and count texts. It has no bindable variable. Three parameters are
 * ImageView and three TextView, so only the argument order decides which field gets which view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveNormalGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView countIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendText;

  protected ItemLiveNormalGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      ImageView countIcon,
      TextView countText,
      ImageView giftImage,
      TextView nameText,
      TextView sendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.countIcon = countIcon;
    this.countText = countText;
    this.giftImage = giftImage;
    this.nameText = nameText;
    this.sendText = sendText;
  }
}
