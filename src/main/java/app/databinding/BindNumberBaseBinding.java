package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BindNumberBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final LinearLayout bindNumberLayout;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView bindNumberTitle;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Toolbar toolbar;

  protected BindNumberBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countryCode,
      TextInputEditText phoneEdit,
      LinearLayout bindNumberLayout,
      ImageView nextButton,
      TextView bindNumberTitle,
      ImageView clearButton,
      TextView errorText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCode = countryCode;
    this.phoneEdit = phoneEdit;
    this.bindNumberLayout = bindNumberLayout;
    this.nextButton = nextButton;
    this.bindNumberTitle = bindNumberTitle;
    this.clearButton = clearButton;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }
}
