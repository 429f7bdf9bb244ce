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
  public final ImageView itemImage;

  @NonNull
  public final ShapeView itemImageBox;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView itemLiveIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout layoutBadges;

  protected ShapeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImage,
      ShapeView itemImageBox,
      LinearLayout leftLayout,
      ImageView itemLiveIcon,
      TextView itemName,
      LinearLayout layoutBadges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemImageBox = itemImageBox;
    this.leftLayout = leftLayout;
    this.itemLiveIcon = itemLiveIcon;
    this.itemName = itemName;
    this.layoutBadges = layoutBadges;
  }
}
