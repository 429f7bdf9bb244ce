/*
 * Abstract binding base for a video item holding five TextViews: club tag, date, description, play
 * count and title. The protected constructor stores them in that parameter order, so a subclass
 * must pass its views in this order whatever their slot numbers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView clubTag;

  @NonNull
  public final TextView itemVideoDate;

  @NonNull
  public final TextView itemVideoDesc;

  @NonNull
  public final TextView itemVideoPlayCount;

  @NonNull
  public final TextView itemVideoTitle;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clubTag,
      TextView itemVideoDate,
      TextView itemVideoDesc,
      TextView itemVideoPlayCount,
      TextView itemVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubTag = clubTag;
    this.itemVideoDate = itemVideoDate;
    this.itemVideoDesc = itemVideoDesc;
    this.itemVideoPlayCount = itemVideoPlayCount;
    this.itemVideoTitle = itemVideoTitle;
  }
}
