/*
 * Binds a ClubVideoViewModel's video list LiveData to the RecyclerView; the loading view and
 * refresh layout are only held, not bound. setViewModel, invalidateAll and a LiveData change each
 * set their own dirty bit. executeBindings treats all three alike: it reads the LiveData again,
 * registers it in slot 0 and hands its current value to BindingAdapters.bindItems.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.club.viewmodel.ClubVideoViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClubVideoListBinding extends ClubVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are found by view id; slot 0, the root LinearLayout, comes from its binding
    // tag.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ClubVideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ClubVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed-field slot, which covers the slot id 0 used in executeBindings.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (LoadingView) bindings[2]
        , (SmartRefreshLayout) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 lies in mask 0x7, so the first pass after construction binds the list.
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
    if (36 == variableId) {
      setViewModel((ClubVideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClubVideoViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  /** Slot 0 is viewModel.videoListLiveData (flag 0x4). */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != 0 || localFieldId != 0) return false;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClubVideoViewModel viewModel = this.viewModel;
    // 0x7 covers 0x1 (new view model), 0x2 (invalidateAll) and 0x4 (new LiveData value). For
    // example, a newly posted list leaves only 0x4, which passes, so bindItems gets the new value.
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.lifecycle.LiveData<java.util.List<Object>> items = viewModel == null ? null : viewModel.getVideoListLiveData();
      // Runs even when items is null, which detaches slot 0 from the LiveData of a previous view
      // model.
      updateLiveDataRegistration(0, items);
      // bindItems receives null when the view model, its LiveData or the LiveData's value is null.
      com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, items == null ? null : items.getValue());
    }
  }
}
