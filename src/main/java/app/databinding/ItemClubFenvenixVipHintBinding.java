/*
 * Gives typed access to a title text view, a subtitle text view and one bindable
 * ListItemViewModel. The protected constructor stores the views a subclass passes in. The view
 * model is set only through the abstract setViewModel and is returned as stored by getViewModel,
 * null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import feed.mapper.ListItemViewModel;

public abstract class ItemClubFenvenixVipHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ListItemViewModel viewModel;

  protected ItemClubFenvenixVipHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ListItemViewModel viewModel);

  @Nullable
  public ListItemViewModel getViewModel() {
    return viewModel;
  }
}
