/*
 * Base binding holding three text views that a subclass passes to the constructor; it has no
 * variables and no binding logic, and each view field is final, so it is set once and never
 * replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView msgTypeAudio;

  @NonNull
  public final TextView msgTypeImage;

  @NonNull
  public final TextView selectCancel;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msgTypeAudio,
      TextView msgTypeImage,
      TextView selectCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgTypeAudio = msgTypeAudio;
    this.msgTypeImage = msgTypeImage;
    this.selectCancel = selectCancel;
  }
}
