/*
 * Abstract binding base for a voice chat item holding a CardView, an icon ImageView, a label
 * TextView and a voice ImageView. A subclass passes the views to the protected constructor, which
 * stores each one in the matching final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSocialChatDetailVoiceBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView voiceImage;

  protected ItemSocialChatDetailVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      ImageView icon,
      TextView label,
      ImageView voiceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.icon = icon;
    this.label = label;
    this.voiceImage = voiceImage;
  }
}
