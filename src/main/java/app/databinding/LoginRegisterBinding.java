/*
 * Holds six views as public final fields: a toolbar, four text views and a next-button image. A
 * subclass finds the views and hands them in. The constructor passes the component, root and
 * watched-field count to ViewDataBinding and then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class LoginRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginBackLogin;

  @NonNull
  public final TextView loginRegisterHint;

  @NonNull
  public final ImageView loginRegisterNext;

  @NonNull
  public final TextView loginRegisterNumber;

  @NonNull
  public final TextView loginRegisterTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view after the count is matched by position, so a subclass must pass them in exactly this
   * order.
   */
  protected LoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginBackLogin,
      TextView loginRegisterHint,
      ImageView loginRegisterNext,
      TextView loginRegisterNumber,
      TextView loginRegisterTitle,
      Toolbar toolbar) {
    // Called first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBackLogin = loginBackLogin;
    this.loginRegisterHint = loginRegisterHint;
    this.loginRegisterNext = loginRegisterNext;
    this.loginRegisterNumber = loginRegisterNumber;
    this.loginRegisterTitle = loginRegisterTitle;
    this.toolbar = toolbar;
  }
}
