package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AboutAppBase extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final TextView customerServiceMail;

  @NonNull
  public final TextView developerMail;

  @NonNull
  public final LinearLayout privacyView;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final View spaceLine0;

  @NonNull
  public final View spaceLine1;

  @NonNull
  public final View spaceLine2;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout userAgreementView;

  @NonNull
  public final LinearLayout licenseView;

  @NonNull
  public final LinearLayout rateView;

  protected AboutAppBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView versionText,
      ImageView aboutIcon,
      TextView customerServiceMail,
      TextView developerMail,
      LinearLayout privacyView,
      TextView feedbackText,
      View spaceLine0,
      View spaceLine1,
      View spaceLine2,
      TextView title,
      Toolbar toolbar,
      LinearLayout userAgreementView,
      LinearLayout licenseView,
      LinearLayout rateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionText = versionText;
    this.aboutIcon = aboutIcon;
    this.customerServiceMail = customerServiceMail;
    this.developerMail = developerMail;
    this.privacyView = privacyView;
    this.feedbackText = feedbackText;
    this.spaceLine0 = spaceLine0;
    this.spaceLine1 = spaceLine1;
    this.spaceLine2 = spaceLine2;
    this.title = title;
    this.toolbar = toolbar;
    this.userAgreementView = userAgreementView;
    this.licenseView = licenseView;
    this.rateView = rateView;
  }
}
