/*
 * Abstract binding for an account security layout with four groups named number, qq, sina and
 * wechat, each having a text, a ConstraintLayout block, an icon and a title. It also has a
 * deleteAccount block, four separator Views and a Toolbar. A subclass passes these 22 views to the
 * constructor and implements setViewModel to store a SettingBindViewModel, which getViewModel
 * returns.
 */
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
  public final ConstraintLayout bindNumberBlock;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final TextView bindNumberTitle;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final ConstraintLayout bindQqBlock;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final TextView bindQqTitle;

  @NonNull
  public final TextView sinaText;

  @NonNull
  public final ConstraintLayout bindSinaBlock;

  @NonNull
  public final ImageView sinaIcon;

  @NonNull
  public final TextView bindSinaTitle;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final ConstraintLayout bindWeChatBlock;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final TextView bindWeChatTitle;

  @NonNull
  public final ConstraintLayout deleteAccount;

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

  /**
   * Each group arrives as text, block, icon and title, and eight of the 22 parameters are
   * TextViews. Swapping two arguments of the same type, such as qqText and bindQqTitle, still
   * compiles and wires the wrong view to each field.
   */
  protected FragmentSettingSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText,
      ConstraintLayout bindNumberBlock,
      ImageView numberIcon,
      TextView bindNumberTitle,
      TextView qqText,
      ConstraintLayout bindQqBlock,
      ImageView qqIcon,
      TextView bindQqTitle,
      TextView sinaText,
      ConstraintLayout bindSinaBlock,
      ImageView sinaIcon,
      TextView bindSinaTitle,
      TextView wechatText,
      ConstraintLayout bindWeChatBlock,
      ImageView wechatIcon,
      TextView bindWeChatTitle,
      ConstraintLayout deleteAccount,
      View spaceLine0,
      View spaceLine1,
      View spaceLine2,
      View spaceLine3,
      Toolbar toolbar) {
    // The local field count goes to ViewDataBinding unchanged, and this class itself observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
    this.bindNumberBlock = bindNumberBlock;
    this.numberIcon = numberIcon;
    this.bindNumberTitle = bindNumberTitle;
    this.qqText = qqText;
    this.bindQqBlock = bindQqBlock;
    this.qqIcon = qqIcon;
    this.bindQqTitle = bindQqTitle;
    this.sinaText = sinaText;
    this.bindSinaBlock = bindSinaBlock;
    this.sinaIcon = sinaIcon;
    this.bindSinaTitle = bindSinaTitle;
    this.wechatText = wechatText;
    this.bindWeChatBlock = bindWeChatBlock;
    this.wechatIcon = wechatIcon;
    this.bindWeChatTitle = bindWeChatTitle;
    this.deleteAccount = deleteAccount;
    this.spaceLine0 = spaceLine0;
    this.spaceLine1 = spaceLine1;
    this.spaceLine2 = spaceLine2;
    this.spaceLine3 = spaceLine3;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, and the annotation allows a null model.
   */
  public abstract void setViewModel(@Nullable SettingBindViewModel viewModel);

  /**
   * Returns the stored model, which is null until the subclass's setViewModel has stored one.
   */
  @Nullable
  public SettingBindViewModel getViewModel() {
    return viewModel;
  }
}
