package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView descAbbrContent;

  @NonNull
  public final TextView descContent;

  @NonNull
  public final ImageView descImg;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected BaseDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descAbbrContent,
      TextView descContent,
      ImageView descImg,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descAbbrContent = descAbbrContent;
    this.descContent = descContent;
    this.descImg = descImg;
    this.rootLayout = rootLayout;
  }
}
