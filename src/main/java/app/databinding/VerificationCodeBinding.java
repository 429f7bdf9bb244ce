/*
 * Abstract view-binding base for a layout with a VerificationCodeView, two text views and a
 * toolbar. A generated subclass finds the views and passes them in. The constructor hands the
 * binding component, root and local field count to ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.tuo.customview.VerificationCodeView;

public abstract class VerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final VerificationCodeView codeView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected VerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerificationCodeView codeView,
      TextView hintText,
      TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeView = codeView;
    this.hintText = hintText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
