/*
 * Abstract binding for a layout whose one named view is a RecyclerView, plus a bindable
 * ArtistsDataBean variable. A subclass supplies the found list view through the constructor and
 * decides in setArtists how the value is stored. getArtists returns mArtists as it stands, which
 * is null until something assigns it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.module.topic.response.ArtistsDataBean;

public abstract class ArtistsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView artistList;

  @Bindable
  protected ArtistsDataBean mArtists;

  /**
   * The list view arrives already found and is only stored here, so its non-null promise rests on
   * the subclass's lookup.
   */
  protected ArtistsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView artistList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistList = artistList;
  }

  public abstract void setArtists(@Nullable ArtistsDataBean mArtists);

  @Nullable
  public ArtistsDataBean getArtists() {
    return mArtists;
  }
}
