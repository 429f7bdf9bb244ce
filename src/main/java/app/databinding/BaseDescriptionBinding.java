/*
 * Abstract binding for a description block with an abbreviated text, a full text, an icon and a
 * ConstraintLayout root. A subclass passes the found views in, and nothing is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescAbbr;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The argument order sets which found view lands in which field, so a subclass must pass them in
   * this exact order.
   */
  protected BaseDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescAbbr,
      TextView tvDesc,
      ImageView ivIcon,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescAbbr = tvDescAbbr;
    this.tvDesc = tvDesc;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
  }
}
