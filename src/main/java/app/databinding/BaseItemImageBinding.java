package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.post.model.EventHandler;

/**
 * Abstract binding for a row with a title text, two images and a horizontal centre guideline, plus
 * a bindable EventHandler variable. Subclasses implement setHandler. getHandler returns the stored
 * field. BaseItemImageBindingImpl only stores the handler there and never reads it when binding.
 */
public abstract class BaseItemImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final Guideline itemLineHorizontalCenter;

  @Bindable
  protected EventHandler handler;

  /**
   * The second image comes before the guideline here. BaseItemImageBindingImpl therefore passes
   * slot 4 ahead of slot 3.
   */
  protected BaseItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      ImageView imageOne,
      ImageView imageTwo,
      Guideline itemLineHorizontalCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.itemLineHorizontalCenter = itemLineHorizontalCenter;
  }

  public abstract void setHandler(@Nullable EventHandler handler);

  @Nullable
  public EventHandler getHandler() {
    return handler;
  }
}
