package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutItem;

  @NonNull
  public final LinearLayout userAgreementItem;

  @NonNull
  public final LinearLayout pushItem;

  @NonNull
  public final LinearLayout bindItem;

  @NonNull
  public final LinearLayout clearCacheItem;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final LinearLayout privacyPolicyItem;

  @NonNull
  public final TextView logoutItem;

  @NonNull
  public final LinearLayout scanQrItem;

  @NonNull
  public final LinearLayout autoUpdateItem;

  @NonNull
  public final LinearLayout thirdPartyItem;

  @NonNull
  public final LinearLayout userPrivacyItem;

  @NonNull
  public final LinearLayout rateItem;

  @NonNull
  public final TextView versionText;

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

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutItem,
      LinearLayout userAgreementItem,
      LinearLayout pushItem,
      LinearLayout bindItem,
      LinearLayout clearCacheItem,
      TextView cacheSizeText,
      LinearLayout privacyPolicyItem,
      TextView logoutItem,
      LinearLayout scanQrItem,
      LinearLayout autoUpdateItem,
      LinearLayout thirdPartyItem,
      LinearLayout userPrivacyItem,
      LinearLayout rateItem,
      TextView versionText,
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
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutItem = aboutItem;
    this.userAgreementItem = userAgreementItem;
    this.pushItem = pushItem;
    this.bindItem = bindItem;
    this.clearCacheItem = clearCacheItem;
    this.cacheSizeText = cacheSizeText;
    this.privacyPolicyItem = privacyPolicyItem;
    this.logoutItem = logoutItem;
    this.scanQrItem = scanQrItem;
    this.autoUpdateItem = autoUpdateItem;
    this.thirdPartyItem = thirdPartyItem;
    this.userPrivacyItem = userPrivacyItem;
    this.rateItem = rateItem;
    this.versionText = versionText;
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
