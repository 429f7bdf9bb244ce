/*
 * Holds references to the views of one layout as public final fields, so callers reach them
 * without findViewById. A generated subclass maps the inflated tree and passes each view into the
 * protected constructor, which only stores them. The class declares no variable, so nothing is
 * bound from data.
 */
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
  public final TextView aboutAppVersion;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final TextView customerServiceMail;

  @NonNull
  public final TextView developerMail;

  @NonNull
  public final LinearLayout privacyArgument;

  @NonNull
  public final TextView questionFeedback;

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
  public final LinearLayout userArgument;

  @NonNull
  public final LinearLayout waclubConvention;

  @NonNull
  public final LinearLayout waclubRate;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The subclass casts views in exactly this parameter order, so reordering parameters here must
   * be matched there.
   */
  protected AboutAppBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutAppVersion,
      ImageView aboutIcon,
      TextView customerServiceMail,
      TextView developerMail,
      LinearLayout privacyArgument,
      TextView questionFeedback,
      View spaceLine0,
      View spaceLine1,
      View spaceLine2,
      TextView title,
      Toolbar toolbar,
      LinearLayout userArgument,
      LinearLayout waclubConvention,
      LinearLayout waclubRate) {
    // Java requires the super call first, so ViewDataBinding records the root view before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutAppVersion = aboutAppVersion;
    this.aboutIcon = aboutIcon;
    this.customerServiceMail = customerServiceMail;
    this.developerMail = developerMail;
    this.privacyArgument = privacyArgument;
    this.questionFeedback = questionFeedback;
    this.spaceLine0 = spaceLine0;
    this.spaceLine1 = spaceLine1;
    this.spaceLine2 = spaceLine2;
    this.title = title;
    this.toolbar = toolbar;
    this.userArgument = userArgument;
    this.waclubConvention = waclubConvention;
    this.waclubRate = waclubRate;
  }
}
