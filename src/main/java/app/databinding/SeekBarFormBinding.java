package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmMaxRemindRenewDays;

  @NonNull
  public final AppCompatSeekBar danmakuCountInSecond;

  @NonNull
  public final TextView danmakuCountInSecondHint;

  @NonNull
  public final LinearLayout debugRoot;

  @NonNull
  public final EditText inputContentText;

  @NonNull
  public final TextView inputEditBuildtime;

  @NonNull
  public final EditText inputEditDuration;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final EditText inputMaxRemindRenewDays;

  @NonNull
  public final TextView liveSendComment;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rg;

  protected SeekBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmMaxRemindRenewDays,
      AppCompatSeekBar danmakuCountInSecond,
      TextView danmakuCountInSecondHint,
      LinearLayout debugRoot,
      EditText inputContentText,
      TextView inputEditBuildtime,
      EditText inputEditDuration,
      EditText inputEditText,
      EditText inputMaxRemindRenewDays,
      TextView liveSendComment,
      RadioButton rb1,
      RadioButton rb2,
      RadioButton rb3,
      RadioGroup rg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmMaxRemindRenewDays = confirmMaxRemindRenewDays;
    this.danmakuCountInSecond = danmakuCountInSecond;
    this.danmakuCountInSecondHint = danmakuCountInSecondHint;
    this.debugRoot = debugRoot;
    this.inputContentText = inputContentText;
    this.inputEditBuildtime = inputEditBuildtime;
    this.inputEditDuration = inputEditDuration;
    this.inputEditText = inputEditText;
    this.inputMaxRemindRenewDays = inputMaxRemindRenewDays;
    this.liveSendComment = liveSendComment;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
  }
}
