/*
 * Abstract binding for a download row. It holds the club name and title texts, a cover image, a
 * container, a progress bar, a select icon, and size and status texts. A subclass finds the eight
 * views and passes them to the constructor. No variable or binding logic is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView clubNameText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Each parameter is stored unchanged in the field of the same name. Swapping two same-typed
   * arguments, such as the four TextViews, would compile but fill the wrong fields.
   */
  protected BaseDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clubNameText,
      ImageView coverImage,
      LinearLayout itemContainer,
      ProgressBar progressBar,
      ImageView selectIcon,
      TextView sizeText,
      TextView statusText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubNameText = clubNameText;
    this.coverImage = coverImage;
    this.itemContainer = itemContainer;
    this.progressBar = progressBar;
    this.selectIcon = selectIcon;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.titleText = titleText;
  }
}
