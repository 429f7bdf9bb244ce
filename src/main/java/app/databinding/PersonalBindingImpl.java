/*
 * Binds a list of moments from PersonalViewModel into the recycler view of
 * FragmentPersonalBinding. setViewModel stores the model and raises bit 0x1, invalidateAll sets
 * bit 0x2, and a change in the observed moments LiveData arrives through onFieldChange and raises
 * bit 0x4. Each executeBindings pass snapshots and clears the flags under the lock, re-registers
 * the current moments LiveData as observed field 0, and passes its current value to
 * BindingAdapters.bindItems when any of the three bits was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.personal.viewmodel.PersonalViewModel;
import com.brarotia.club.utils.BindingAdapters;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.List;

public class PersonalBindingImpl extends FragmentPersonalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The loading, recycler and refresh views take slots 1 to 3, and slot 0 holds the root
    // LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starting at -1 makes hasPendingBindings true before the first pass.
   */
  private long mDirtyFlags = -1;

  public PersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable slot, slot 0, which executeBindings fills
    // with the moments LiveData.
    super(bindingComponent, root, 1
        , (LoadingView) bindings[1]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root tag is cleared and setRootTag binds the root to this object before invalidateAll
    // schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 36 routes to setViewModel, and other ids return false.
    if (36 == variableId) {
      setViewModel((PersonalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PersonalViewModel viewModel) {
    // The model is stored before bit 0x1 is set, so the queued pass reads it. A null model is
    // accepted, and the next pass then binds a null list.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model's moments: a new list rebinds the list.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        // Returning true tells the base class to schedule a rebind for bit 0x4.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing together under the lock means a change raised during the pass sets
      // fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<List<Object>> moments = viewModel == null ? null : viewModel.getMomentsLive();
    // Runs on every pass, so a replaced model moves the observer to its LiveData, and a null model
    // stops observing the old one.
    updateLiveDataRegistration(0, moments);
    if ((dirtyFlags & 0x7L) != 0) {
      // 0x7 covers all three bits. For example, after setViewModel(null) the flags are 0x1 and
      // moments is null, so bindItems receives null. A LiveData with no value yet also passes
      // null.
      BindingAdapters.bindItems(this.recyclerView, moments == null ? null : moments.getValue());
    }
  }
}
