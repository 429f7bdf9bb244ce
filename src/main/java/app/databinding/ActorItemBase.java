/*
 * Exposes five views of an actor item as public final fields: an avatar, a live indicator, a name,
 * a selection border and a selection indicator. It also declares one bindable ArtistsItem, whose
 * setter a generated subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.topic.response.ArtistsItem;

public abstract class ActorItemBase extends ViewDataBinding {
  @NonNull
  public final ImageView actorAvatar;

  @NonNull
  public final ImageView actorLiveIndicator;

  @NonNull
  public final TextView actorName;

  /**
   * The selection border is typed as a plain View, so only View methods such as visibility apply
   * through this field.
   */
  @NonNull
  public final View actorSelectBorder;

  @NonNull
  public final ImageView actorSelectIndicator;

  @Bindable
  protected ArtistsItem artist;

  /**
   * Views are stored in this parameter order, and the subclass's casts must follow it.
   */
  protected ActorItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actorAvatar,
      ImageView actorLiveIndicator,
      TextView actorName,
      View actorSelectBorder,
      ImageView actorSelectIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorAvatar = actorAvatar;
    this.actorLiveIndicator = actorLiveIndicator;
    this.actorName = actorName;
    this.actorSelectBorder = actorSelectBorder;
    this.actorSelectIndicator = actorSelectIndicator;
  }

  /**
   * The subclass is expected to store the item and schedule a rebind.
   */
  public abstract void setArtist(@Nullable ArtistsItem artist);

  @Nullable
  public ArtistsItem getArtist() {
    return artist;
  }
}
