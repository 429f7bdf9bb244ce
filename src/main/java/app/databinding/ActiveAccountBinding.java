/*
 * Exposes the four views of one layout as public final fields for a generated subclass to fill. No
 * variable is declared, so the binding carries views only.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActiveAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeAccountHint;

  @NonNull
  public final View loginBackLogin;

  @NonNull
  public final View loginRegisterNext;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored as given. The subclass must pass the views in this order.
   */
  protected ActiveAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeAccountHint,
      View loginBackLogin,
      View loginRegisterNext,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeAccountHint = activeAccountHint;
    this.loginBackLogin = loginBackLogin;
    this.loginRegisterNext = loginRegisterNext;
    this.toolbar = toolbar;
  }
}
