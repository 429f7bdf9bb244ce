/*
 * Declares the five views of a membership item and the MembershipState item it shows. item is
 * @Bindable and readable through getItem, but only a subclass can change it, through its setItem.
 * That setItem also decides how the change reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import membership.MembershipState;

public abstract class MembershipItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardBase;

  @NonNull
  public final TextView tvPaset;

  @NonNull
  public final TextView tvPresentAmt;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTimeRemainView;

  /**
   * Null until a subclass's setItem runs; getItem returns it as it is.
   */
  @Bindable
  protected MembershipState item;

  protected MembershipItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardBase,
      TextView tvPaset,
      TextView tvPresentAmt,
      TextView tvShow,
      TextView tvTimeRemainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBase = cardBase;
    this.tvPaset = tvPaset;
    this.tvPresentAmt = tvPresentAmt;
    this.tvShow = tvShow;
    this.tvTimeRemainView = tvTimeRemainView;
  }

  /**
   * Abstract, so each subclass can raise its own dirty flag and request a rebind after storing the
   * item.
   */
  public abstract void setItem(@Nullable MembershipState item);

  @Nullable
  public MembershipState getItem() {
    return item;
  }
}
