package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel;

public abstract class FragmentSettingSecurityBinding extends ViewDataBinding {
  @NonNull
  public final TextView numberText;

  @NonNull
  public final ConstraintLayout phoneItem;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final TextView bindNumberTitle;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final ConstraintLayout qqItem;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final TextView bindQqTitle;

  @NonNull
  public final TextView sinaText;

  @NonNull
  public final ConstraintLayout weiboItem;

  @NonNull
  public final ImageView sinaIcon;

  @NonNull
  public final TextView bindSinaTitle;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final ConstraintLayout wechatItem;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final TextView bindWeChatTitle;

  @NonNull
  public final ConstraintLayout agreementItem;

  @NonNull
  public final View spaceLine0;

  @NonNull
  public final View spaceLine1;

  @NonNull
  public final View spaceLine2;

  @NonNull
  public final View spaceLine3;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SettingBindViewModel viewModel;

  protected FragmentSettingSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText,
      ConstraintLayout phoneItem,
      ImageView numberIcon,
      TextView bindNumberTitle,
      TextView qqText,
      ConstraintLayout qqItem,
      ImageView qqIcon,
      TextView bindQqTitle,
      TextView sinaText,
      ConstraintLayout weiboItem,
      ImageView sinaIcon,
      TextView bindSinaTitle,
      TextView wechatText,
      ConstraintLayout wechatItem,
      ImageView wechatIcon,
      TextView bindWeChatTitle,
      ConstraintLayout agreementItem,
      View spaceLine0,
      View spaceLine1,
      View spaceLine2,
      View spaceLine3,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
    this.phoneItem = phoneItem;
    this.numberIcon = numberIcon;
    this.bindNumberTitle = bindNumberTitle;
    this.qqText = qqText;
    this.qqItem = qqItem;
    this.qqIcon = qqIcon;
    this.bindQqTitle = bindQqTitle;
    this.sinaText = sinaText;
    this.weiboItem = weiboItem;
    this.sinaIcon = sinaIcon;
    this.bindSinaTitle = bindSinaTitle;
    this.wechatText = wechatText;
    this.wechatItem = wechatItem;
    this.wechatIcon = wechatIcon;
    this.bindWeChatTitle = bindWeChatTitle;
    this.agreementItem = agreementItem;
    this.spaceLine0 = spaceLine0;
    this.spaceLine1 = spaceLine1;
    this.spaceLine2 = spaceLine2;
    this.spaceLine3 = spaceLine3;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SettingBindViewModel viewModel);

  @Nullable
  public SettingBindViewModel getViewModel() {
    return viewModel;
  }
}
