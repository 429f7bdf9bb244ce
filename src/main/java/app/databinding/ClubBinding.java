/*
 * Declares the views a club screen binding exposes, a recycler view and a toolbar, plus a bindable
 * view model that subclasses store through setViewModel. The constructor passes the component,
 * root and observed-field count to the data binding base and fixes both views as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClubBinding extends ViewDataBinding {

  /**
   * Assigned only by a subclass's setViewModel, so getViewModel can return null before that call.
   */
  @Bindable
  protected com.brarotia.club.module.club.viewmodel.ClubUserViewModel mViewModel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ClubBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView
      recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(
      @Nullable com.brarotia.club.module.club.viewmodel.ClubUserViewModel viewModel);

    @Nullable
    public com.brarotia.club.module.club.viewmodel.ClubUserViewModel getViewModel() {
        return mViewModel;
    }
}
