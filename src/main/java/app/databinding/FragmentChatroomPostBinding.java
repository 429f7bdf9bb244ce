/*
 * Exposes the title TextView, the RecyclerView list and the Toolbar of a chat room post screen,
 * and keeps a PostViewModel slot. Subclasses supply the views through the protected constructor
 * and implement setViewModel. getViewModel returns the stored field as it is, which is null if
 * nothing was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.module.post.PostViewModel;

public abstract class FragmentChatroomPostBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected PostViewModel viewModel;

  protected FragmentChatroomPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RecyclerView listView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PostViewModel viewModel);

    @Nullable
    public PostViewModel getViewModel() {
        return viewModel;
    }
}
