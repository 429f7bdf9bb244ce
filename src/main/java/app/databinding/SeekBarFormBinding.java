/*
 * Abstract holder for the views of a form layout. These are a title, a seek bar with a value text,
 * a container, four EditText inputs, label and hint texts, and a radio group with three radio
 * buttons. A subclass finds the views and passes them to the protected constructor, which stores
 * each one in a public final field. No variables, observation or bind logic live here.
 */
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
  public final TextView titleView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputFour;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioButton radioThird;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Views are assigned by position, so the arguments a subclass passes must follow this parameter
   * list exactly. If two views of the same type, such as two EditText inputs, were swapped, the
   * code would still compile but the wrong field would be wired.
   */
  protected SeekBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      AppCompatSeekBar seekBar,
      TextView valueView,
      LinearLayout container,
      EditText inputOne,
      TextView labelView,
      EditText inputTwo,
      EditText inputThree,
      EditText inputFour,
      TextView hintView,
      RadioButton radioFirst,
      RadioButton radioSecond,
      RadioButton radioThird,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.seekBar = seekBar;
    this.valueView = valueView;
    this.container = container;
    this.inputOne = inputOne;
    this.labelView = labelView;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.hintView = hintView;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioGroup = radioGroup;
  }
}
