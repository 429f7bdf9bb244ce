package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView primaryText;

  protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView secondaryText,
      TextView primaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }
}
