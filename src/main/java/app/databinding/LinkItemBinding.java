/*
 * Keeps final references to the icon, container, title, arrow and subtitle views of a link item;
 * with no bindable variable, callers work on these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored in order, so swapping two views of the same type compiles but binds the
   * wrong view.
   */
  protected LinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView titleText, ImageView arrow,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.arrow = arrow;
    this.subtitleText = subtitleText;
  }
}
