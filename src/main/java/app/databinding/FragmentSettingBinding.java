/*
 * Abstract binding that holds the 25 views of the settings layout: eleven LinearLayout rows, three
 * TextViews, ten plain View separators and a Toolbar. A subclass constructor passes all of them
 * in, and each is exposed as a public final field. The class declares no bindable variable, so
 * callers reach each view directly through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * With no binding variable here, anything shown in these views is set by calling code through the
 * public fields.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout settingAbout;

  @NonNull
  public final LinearLayout settingAccountIdentity;

  @NonNull
  public final LinearLayout settingAccountPush;

  @NonNull
  public final LinearLayout settingAccountSecurity;

  @NonNull
  public final LinearLayout settingCache;

  @NonNull
  public final TextView settingCacheHint;

  @NonNull
  public final LinearLayout settingCollectedPersonalInformation;

  @NonNull
  public final TextView settingExitLogin;

  @NonNull
  public final LinearLayout settingScan;

  @NonNull
  public final LinearLayout settingTeenagerMode;

  @NonNull
  public final LinearLayout settingThirdPartyInfo;

  @NonNull
  public final LinearLayout settingUserPrivacy;

  @NonNull
  public final LinearLayout settingVersion;

  @NonNull
  public final TextView settingVersionHint;

  /**
   * spaceLine21 sits between spaceLine2 and spaceLine3 in both the field order and the constructor
   * order, so its position, not its number, decides which argument it takes.
   */
  @NonNull
  public final View spaceLine1;

  @NonNull
  public final View spaceLine2;

  @NonNull
  public final View spaceLine21;

  @NonNull
  public final View spaceLine3;

  @NonNull
  public final View spaceLine4;

  @NonNull
  public final View spaceLine5;

  @NonNull
  public final View spaceLine6;

  @NonNull
  public final View spaceLine7;

  @NonNull
  public final View spaceLine8;

  @NonNull
  public final View spaceLine9;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are positional and eleven of them are LinearLayouts. Passing two rows in swapped
   * order still compiles and binds each field to the other row's view, so a subclass must follow
   * exactly this order.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout settingAbout,
      LinearLayout settingAccountIdentity,
      LinearLayout settingAccountPush,
      LinearLayout settingAccountSecurity,
      LinearLayout settingCache,
      TextView settingCacheHint,
      LinearLayout settingCollectedPersonalInformation,
      TextView settingExitLogin,
      LinearLayout settingScan,
      LinearLayout settingTeenagerMode,
      LinearLayout settingThirdPartyInfo,
      LinearLayout settingUserPrivacy,
      LinearLayout settingVersion,
      TextView settingVersionHint,
      View spaceLine1,
      View spaceLine2,
      View spaceLine21,
      View spaceLine3,
      View spaceLine4,
      View spaceLine5,
      View spaceLine6,
      View spaceLine7,
      View spaceLine8,
      View spaceLine9,
      Toolbar toolbar) {
    // The local field count is forwarded unchanged to ViewDataBinding, which sizes its observer
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the argument as it is, because @NonNull is only an annotation and a
    // null argument is kept without any check.
    this.settingAbout = settingAbout;
    this.settingAccountIdentity = settingAccountIdentity;
    this.settingAccountPush = settingAccountPush;
    this.settingAccountSecurity = settingAccountSecurity;
    this.settingCache = settingCache;
    this.settingCacheHint = settingCacheHint;
    this.settingCollectedPersonalInformation = settingCollectedPersonalInformation;
    this.settingExitLogin = settingExitLogin;
    this.settingScan = settingScan;
    this.settingTeenagerMode = settingTeenagerMode;
    this.settingThirdPartyInfo = settingThirdPartyInfo;
    this.settingUserPrivacy = settingUserPrivacy;
    this.settingVersion = settingVersion;
    this.settingVersionHint = settingVersionHint;
    this.spaceLine1 = spaceLine1;
    this.spaceLine2 = spaceLine2;
    this.spaceLine21 = spaceLine21;
    this.spaceLine3 = spaceLine3;
    this.spaceLine4 = spaceLine4;
    this.spaceLine5 = spaceLine5;
    this.spaceLine6 = spaceLine6;
    this.spaceLine7 = spaceLine7;
    this.spaceLine8 = spaceLine8;
    this.spaceLine9 = spaceLine9;
    this.toolbar = toolbar;
  }
}
