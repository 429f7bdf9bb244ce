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
  public final ImageView avatar;

  @NonNull
  public final ImageView liveBadge;

  @NonNull
  public final TextView name;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final ImageView indicator;

  @Bindable
  protected ArtistsItem artist;

  protected ActorItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      ImageView liveBadge,
      TextView name,
      View selectedMark,
      ImageView indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.liveBadge = liveBadge;
    this.name = name;
    this.selectedMark = selectedMark;
    this.indicator = indicator;
  }

  public abstract void setArtist(@Nullable ArtistsItem artist);

  @Nullable
  public ArtistsItem getArtist() {
    return artist;
  }
}
