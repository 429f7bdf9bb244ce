package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import event.EventHandler;

public abstract class BaseItemImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemImg0;

  @NonNull
  public final ImageView itemImg1;

  @NonNull
  public final Guideline itemLineHorizontalCenter;

  @Bindable
  protected EventHandler handler;

  protected BaseItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemContent,
      ImageView itemImg0,
      ImageView itemImg1,
      Guideline itemLineHorizontalCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemImg0 = itemImg0;
    this.itemImg1 = itemImg1;
    this.itemLineHorizontalCenter = itemLineHorizontalCenter;
  }

  public abstract void setHandler(@Nullable EventHandler handler);

  @Nullable
  public EventHandler getHandler() {
    return handler;
  }
}
