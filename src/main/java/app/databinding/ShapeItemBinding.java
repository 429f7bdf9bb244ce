/*
 * Abstract holder for the views of an item row: an icon, a ShapeView, a left layout, a right image
 * and text, and the LinearLayout root layout. The protected constructor receives them in that
 * order from a subclass and stores each one in a public final field. There is no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.shape.view.ShapeView;

public abstract class ShapeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments are assigned by position, so subclasses must keep this order.
   */
  protected ShapeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage,
      ShapeView shapeView,
      LinearLayout leftLayout,
      ImageView rightImage,
      TextView rightText,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.shapeView = shapeView;
    this.leftLayout = leftLayout;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
  }
}
