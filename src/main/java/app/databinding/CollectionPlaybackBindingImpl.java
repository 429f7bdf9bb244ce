/*
 * Binds a refresh layout that holds a recycler view and a loading view to a
 * CollectionPlaybackViewModel. Setting the view model, or a change in either of its two LiveData
 * values, sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits, rereads the state int and item list as needed, re-registers them as observed slots 0
 * and 1, and hands them to the list and loading-state adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CollectionPlaybackBindingImpl extends CollectionPlaybackFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No views are found by id; all three come from slots filled by mapBindings.
   */
  @Nullable
  private static final SparseIntArray sparseIds = null;

  private long dirtyFlags = -1L;

  public CollectionPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at 0, which is the refresh layout itself, then the recycler view at 1
    // and the loading view at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
  }

  private CollectionPlaybackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observable slots, matching the two LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.brarotia.club.view.LoadingView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        );
    this.recyclerView.setTag(null);
    this.loadingView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in both masks (0xd and 0xe), so a full invalidate rereads the state and the list.
        dirtyFlags = 0x8L;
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
    // Accepts only variable id 36, the same id passed to notifyPropertyChanged below; anything
    // else is left unset and false is returned.
    if (36 == variableId) {
      setPlaybackViewModel((com.brarotia.club.module.collection.viewmodel.CollectionPlaybackViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPlaybackViewModel(@Nullable com.brarotia.club.module.collection.viewmodel.CollectionPlaybackViewModel playbackViewModel) {
    this.playbackViewModel = playbackViewModel;
    synchronized(this) {
      // 0x4 is also in both masks, so a new view model, or null, makes both LiveData be fetched
      // again and their observed slots moved.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the state LiveData (bit 0x1) and slot 1 the list LiveData (bit 0x2); other slots
    // return false, and only fieldId 0 sets a bit.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset together under the lock, so changes arriving during the pass are
    // kept for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelList = null;
    int viewModelCountGetValue = 0;
    com.brarotia.club.module.collection.viewmodel.CollectionPlaybackViewModel playbackViewModel = this.playbackViewModel;
    java.util.List<java.lang.Object> viewModelListGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is bits 0x1, 0x4 and 0x8: the state changed, the view model changed, or everything
        // was invalidated. A list-only change, 0x2, skips this block and leaves the state at 0,
        // and the matching write below is skipped too.
        if ((dirtyFlags & 0xdL) != 0) {

                if (playbackViewModel != null) {
                    viewModelCount = playbackViewModel.getStateLiveData();
                }
                updateLiveDataRegistration(0, viewModelCount);


                if (viewModelCount != null) {
                    viewModelCountGetValue = safeUnbox(viewModelCount.getValue());
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (playbackViewModel != null) {
                    viewModelList = playbackViewModel.getVideoLiveData();
                }
                updateLiveDataRegistration(1, viewModelList);


                if (viewModelList != null) {
                    viewModelListGetValue = viewModelList.getValue();
                }
        }
    }
    // The list goes to bindItems and is null when the view model or its LiveData is missing.
    if ((dirtyFlags & 0xeL) != 0) {

        com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelListGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCountGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): playbackViewModel.count
      flag 1 (0x2L): playbackViewModel.list
      flag 2 (0x4L): playbackViewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
