/*
 * Holds six view references for an info card, two LinearLayouts, three TextViews and an ImageView,
 * set once by the protected constructor and exposed as public final fields. It declares no
 * bindable variable. A concrete subclass supplies the views and forwards the component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView textAction;

  protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTop, TextView textTitle, ImageView imageIcon, TextView textSubtitle,
      LinearLayout layoutBottom, TextView textAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.textTitle = textTitle;
    this.imageIcon = imageIcon;
    this.textSubtitle = textSubtitle;
    this.layoutBottom = layoutBottom;
    this.textAction = textAction;
  }
}
