/*
 * Base binding for a row with an avatar image, a text view and a ConstraintLayout, holding a
 * ChatInLeftTextBean as its bindable variable. A subclass passes the three views to the
 * constructor and implements setItem, and getItem returns mViewModel as it was last left.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import chat.ChatInLeftTextBean;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected ChatInLeftTextBean mViewModel;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemAvatar,
      TextView itemText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAvatar = itemAvatar;
    this.itemText = itemText;
    this.rootLayout = rootLayout;
  }

  /**
   * Null is accepted; the abstract declaration leaves storing the value and requesting a rebind to
   * the subclass.
   */
  public abstract void setItem(@Nullable ChatInLeftTextBean mViewModel);

  @Nullable
  public ChatInLeftTextBean getItem() {
    return mViewModel;
  }
}
