/*
 * Base binding for a password screen that holds six fixed views passed in by a subclass
 * constructor, plus one bindable view model. The view fields are final and set once. The view
 * model is written only through the abstract setViewModel, and getViewModel returns whatever was
 * last stored, which is null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.teenager.viewmodel.TeenagerPasswordViewModel;
import com.tuo.customview.VerificationCodeView;

public abstract class TeenagerPasswordBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeView codeView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected TeenagerPasswordViewModel viewModel;

  protected TeenagerPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerificationCodeView codeView,
      TextView descText,
      TextView forgotText,
      TextView submitText,
      TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeView = codeView;
    this.descText = descText;
    this.forgotText = forgotText;
    this.submitText = submitText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable TeenagerPasswordViewModel viewModel);

  @Nullable
  public TeenagerPasswordViewModel getViewModel() {
    return viewModel;
  }
}
