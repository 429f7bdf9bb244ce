/*
 * Holds the views of a code verification screen, with no bindable variable: a toolbar, title and
 * tip texts, a submit text, and a VerificationCodeView from the imported customview library for
 * entering a code. The constructor only stores the five views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tuo.customview.VerificationCodeView;

public abstract class VerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final VerificationCodeView codeView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final Toolbar toolbar;

  protected VerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, VerificationCodeView codeView, TextView tipView, TextView submitView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.codeView = codeView;
    this.tipView = tipView;
    this.submitView = submitView;
    this.toolbar = toolbar;
  }

}
