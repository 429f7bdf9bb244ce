package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.post.model.ContentItemModel;

/**
 * Holds a title and icon row driven by a nullable ContentItemModel.
 */
public abstract class BindableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected ContentItemModel viewModel;

  protected BindableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
  }

  /**
   * Null is accepted. The subclass decides what an absent model shows.
   */
  public abstract void setViewModel(@Nullable ContentItemModel viewModel);

    @Nullable
    public ContentItemModel getViewModel() {
        return viewModel;
    }
}
