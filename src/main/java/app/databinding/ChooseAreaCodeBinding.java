/*
 * Holds the views of the area-code picker and one bindable ChooseAreaCodeViewModel. The views are
 * a RecyclerView, an IndexView, an index hint, a feedback TextView, a loading view and a toolbar.
 * A subclass fills the public final fields through the constructor. The view model is set through
 * the abstract setViewModel and returned by getViewModel.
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
import com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModel;
import com.brarotia.club.view.IndexView;
import com.brarotia.club.view.LoadingView;

public abstract class ChooseAreaCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseAreaFeedback;

  @NonNull
  public final IndexView indexView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView chooseIndexHint;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChooseAreaCodeViewModel mViewModel;

  protected ChooseAreaCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseAreaFeedback,
      IndexView indexView,
      RecyclerView listView,
      TextView chooseIndexHint,
      LoadingView loadingView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseAreaFeedback = chooseAreaFeedback;
    this.indexView = indexView;
    this.listView = listView;
    this.chooseIndexHint = chooseIndexHint;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ChooseAreaCodeViewModel mViewModel);

  @Nullable
  public ChooseAreaCodeViewModel getViewModel() {
    return mViewModel;
  }
}
