/*
 * Abstract binding for a personal info layout holding seven views: an avatar ImageView, four
 * LinearLayout containers, a name TextView and a Toolbar. The subclass constructor sets each one
 * once, and each is exposed as a public final field, with no binding variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout signatureContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userNameContainer;

  /**
   * Arguments come in alphabetical field order, the order in which
   * FragmentSettingPersonalInfoBindingImpl passes slots 1 to 7. The four LinearLayout arguments
   * can be swapped without a compile error.
   */
  protected FragmentSettingPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      LinearLayout avatarContainer,
      LinearLayout backgroundContainer,
      TextView nameText,
      LinearLayout signatureContainer,
      Toolbar toolbar,
      LinearLayout userNameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.backgroundContainer = backgroundContainer;
    this.nameText = nameText;
    this.signatureContainer = signatureContainer;
    this.toolbar = toolbar;
    this.userNameContainer = userNameContainer;
  }
}
