/*
 * Abstract binding that holds seven views passed in by a subclass constructor and a bindable
 * OpenTeenagerModelViewModel. The subclass implements setViewModel to store the model, and
 * getViewModel reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.teenager.viewmodel.OpenTeenagerModelViewModel;

public abstract class FragmentOpenTeenagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout functionCard;

  @NonNull
  public final ImageView protectShield1;

  @NonNull
  public final ImageView protectShield2;

  @NonNull
  public final ImageView switchStateIcon;

  @NonNull
  public final TextView switchStateText;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected OpenTeenagerModelViewModel viewModel;

  /**
   * Arguments are assigned by position, so swapping two of the three ImageView arguments or the
   * two TextView arguments compiles and quietly wires the wrong view to a field.
   */
  protected FragmentOpenTeenagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button,
      LinearLayout functionCard,
      ImageView protectShield1,
      ImageView protectShield2,
      ImageView switchStateIcon,
      TextView switchStateText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.functionCard = functionCard;
    this.protectShield1 = protectShield1;
    this.protectShield2 = protectShield2;
    this.switchStateIcon = switchStateIcon;
    this.switchStateText = switchStateText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable OpenTeenagerModelViewModel viewModel);

  /**
   * Returns the field as it is, so the result is null before any model has been stored.
   */
  @Nullable
  public OpenTeenagerModelViewModel getViewModel() {
    return viewModel;
  }
}
