/*
 * Gives direct access to the five views of a club preview row: an avatar image, title, subtitle
 * and content texts, and a divider. It declares no bindable variable, so nothing is bound from
 * data. These final fields are the only way the class offers to reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemClubPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected ItemClubPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView contentText,
      View divider,
      TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.contentText = contentText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
