package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;

/**
 * Holds the social messages screen: title, list, empty text, divider and root. The divider is
 * typed as a plain View.
 */
public abstract class SocialMessagesBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nullable. It changes only through setViewModel.
   */
  @Bindable
  protected SocialMessagesViewModel viewModel;

  protected SocialMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RecyclerView messageList, TextView emptyText, View divider,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.messageList = messageList;
    this.emptyText = emptyText;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  /**
   * Null is accepted by the annotation, so callers may clear the model.
   */
  public abstract void setViewModel(@Nullable SocialMessagesViewModel viewModel);
}
