/*
 * Abstract binding base for an image chat item holding a badge ImageView, a CardView and the main
 * ImageView. The protected constructor sets each one once from the views a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSocialChatImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  protected ItemSocialChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeView,
      CardView cardView,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.cardView = cardView;
    this.imageView = imageView;
  }
}
