package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.tuo.customview.VerificationCodeView;

public abstract class FragmentSettingBindVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindResendSms;

  @NonNull
  public final VerificationCodeView bindVerificationCode;

  @NonNull
  public final TextView bindVerificationError;

  @NonNull
  public final TextView bindVerificationTitle;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentSettingBindVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindResendSms,
      VerificationCodeView bindVerificationCode,
      TextView bindVerificationError,
      TextView bindVerificationTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindResendSms = bindResendSms;
    this.bindVerificationCode = bindVerificationCode;
    this.bindVerificationError = bindVerificationError;
    this.bindVerificationTitle = bindVerificationTitle;
    this.toolbar = toolbar;
  }
}
