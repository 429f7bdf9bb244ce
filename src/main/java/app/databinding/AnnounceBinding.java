/*
 * Binds the announce layout to an AnnounceViewModel, whose integer LiveData drives the loading
 * view's state through BindingAdapters.bindLoadingState. Setting the view model, or a change in
 * the LiveData, marks a bit in dirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the flags under the lock and re-reads the LiveData from the current view model. It moves
 * the slot 0 observer onto that LiveData and pushes its value to the loading view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brarotia.club.R;
import com.brarotia.club.module.announce.viewmodel.AnnounceViewModel;
import com.brarotia.club.utils.BindingAdapters;
import com.brarotia.club.view.LoadingView;

import wendu.dsbridge.DWebView;

public class AnnounceBinding extends AnnounceActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is absent from this table; it holds the loading view, whose tag the constructor
    // clears after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.webview, 3);
    sViewsWithIds.put(R.id.announce_info_bar, 4);
    sViewsWithIds.put(R.id.comment_count, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // Bits: 0x1 live data changed, 0x2 view model set, 0x4 full rebind.
  private long dirtyFlags = -1;

  public AnnounceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AnnounceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the view model's LiveData.
    super(bindingComponent, root, 1, (LinearLayout) bindings[4],
        (TextView) bindings[5], (LoadingView) bindings[1],
        (Toolbar) bindings[2], (DWebView) bindings[3]);
    this.loadingView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 36 is the binding id of the view model variable
    if (36 == variableId) {
      setViewModel((AnnounceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AnnounceViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Marks 0x2 so that the next pass re-fetches the LiveData from the new view model, also when
      // that model is null.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCountData((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Runs when the LiveData in slot 0 emits. Field id 0 stands for the whole value, so any emission
   * marks 0x1, and returning true requests a rebind.
   */
  private boolean onChangeCountData(MutableLiveData<Integer> CountData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults hold when the view model or its LiveData is null, in which case the loading
    // view gets state 0.
    int countDataGet = 0;
    AnnounceViewModel viewModel = this.viewModel;
    LiveData<Integer> countData = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          countData = viewModel.getStateLiveData();
        }
        // Called even with null, so a replaced or cleared view model drops the old observer and
        // its updates stop reaching this binding.
        updateLiveDataRegistration(0, countData);

        if (countData != null) {
          // safeUnbox turns a null value into 0, so an empty LiveData shows the same state as
          // having no view model.
          countDataGet = safeUnbox(countData.getValue());
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        BindingAdapters.bindLoadingState(this.loadingView, countDataGet);
    }
  }
}
