package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.post.model.ContentItemModel;

public abstract class BaseContentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemImg0;

  @Bindable
  protected ContentItemModel viewModel;

  protected BaseContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemContent,
      ImageView itemImg0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemImg0 = itemImg0;
  }

  public abstract void setViewModel(@Nullable ContentItemModel viewModel);

  @Nullable
  public ContentItemModel getViewModel() {
    return viewModel;
  }
}
