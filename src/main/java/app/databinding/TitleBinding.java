/*
 * Holds the views of a title bar layout for a generated subclass to pass in: title and subtitle
 * texts, an icon, an action text and the root ConstraintLayout. It binds no variable, and the
 * constructor only stores each view under its matching parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView actionView;

  protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, ConstraintLayout rootLayout, ImageView iconView,
      TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.actionView = actionView;
  }

}
