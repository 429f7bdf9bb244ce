package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView itemLikeTag;

  @NonNull
  public final TextView actionView;

  protected BaseCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      TextView subtitleView,
      ConstraintLayout rootLayout,
      ImageView itemLikeTag,
      TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
    this.itemLikeTag = itemLikeTag;
    this.actionView = actionView;
  }
}
