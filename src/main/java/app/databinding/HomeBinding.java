/*
 * Binds the home layout to a common-action view model, keeping the loading view, a recycler and
 * the root in step with three LiveData values of the model. A setter call or a LiveData change
 * sets a dirty bit and asks for a rebind. executeBindings then takes and clears the bits under the
 * lock, re-reads and re-registers only the LiveData whose own bit or a reset bit is set, and calls
 * the binding adapters for the matching views. Local field slots 0, 1 and 2 hold the moment list,
 * the loading flag and the status code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brarotia.club.R;

import java.util.List;

public class HomeBinding extends CommonActionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.actors, 4);
      sViewsWithIds.put(R.id.add_moment_post, 5);
      sViewsWithIds.put(R.id.start_live_push, 6);
      sViewsWithIds.put(R.id.club_banner_hint, 7);
      sViewsWithIds.put(R.id.moment_hint_banner_layout, 8);
      sViewsWithIds.put(R.id.moment_hint_banner, 9);
      // Slots 4 to 10 come from ids. Slots 0 to 3 are the refresh layout, recycler, root and
      // loading view that the constructor casts, which gives 11 slots.
      sViewsWithIds.put(R.id.moment_hint_banner_indicator, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 3 reserves three observed-field slots, matching the three updateLiveDataRegistration
      // calls in executeBindings.
      super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.brarotia.club.view.LoadingView) bindings[3]
            , (com.youth.banner.Banner) bindings[9]
            , (com.youth.banner.indicator.CircleIndicator) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            );
      // Clears the tag that mapBindings used to find this view, now that the view is held in a
      // field.
      this.loadingView.setTag(null);
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
      this.rootLayout.setTag(null);
      this.recyclerView.setTag(null);
      this.refreshLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces this with 0x10. Bits:
   * 0x1 moment list, 0x2 loading, 0x4 status code, 0x8 new model, 0x10 full reset.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every group mask in executeBindings, so a full reset refreshes all three
        // values.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (36 == variableId) {
        setCommonActionViewModel((com.brarotia.club.module.home.viewmodel.CommonActionViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCommonActionViewModel(@Nullable com.brarotia.club.module.home.viewmodel.CommonActionViewModel CommonActionViewModel) {
    this.mCommonActionViewModel = CommonActionViewModel;
    synchronized(this) {
      // 0x8 is in every group mask, so all three LiveData are fetched again from the new model and
      // their observers move to it.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Dispatches on the slot given to updateLiveDataRegistration; an unknown slot returns false
      // and requests no rebind.
      switch (localFieldId) {
        case 0 :
            return onChangeBanners((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        case 1 :
            return onChangeBannerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      }
      return false;
  }
  private boolean onChangeBanners(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> CommonActionViewModelBanners, int fieldId) {
    // Only fieldId 0, the LiveData value as a whole, counts; returning true lets the base class
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is registered to the model's loading LiveData, whatever this method's name says, so bit
   * 0x2 drives the visibility bindings.
   */
  private boolean onChangeBannerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CommonActionViewModelBannerVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> CommonActionViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Reading and clearing inside the lock means a change that arrives during binding sets a
          // fresh bit and triggers another pass instead of being lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      com.brarotia.club.module.home.viewmodel.CommonActionViewModel commonActionViewModel = this.mCommonActionViewModel;
      LiveData CommonActionViewModelStatusCode = null;
      boolean commonActionViewModelLoadingGetValueUnboxed = false;
      boolean commonActionViewModelLoadingGetValueUnboxedLoading = false;
      java.lang.Boolean commonActionViewModelLoadingGetValue = null;
      LiveData CommonActionViewModelLoading = null;
      LiveData CommonActionViewModelBanners = null;
      List commonActionViewModelBannersGetValue = null;
      int StatusCode = 0;

      // Example: after only a loading change, dirtyFlags is 0x2; 0x2 & 0x19 and 0x2 & 0x1c are 0,
      // while 0x2 & 0x1a is 2, so only the two visibility calls run.
      if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (commonActionViewModel != null) {
                        CommonActionViewModelBanners = commonActionViewModel.getMomentListData();
                    }
                    // Registering a null LiveData drops the observer on the slot's previous one,
                    // so a cleared model stops triggering rebinds.
                    updateLiveDataRegistration(0, CommonActionViewModelBanners);

                    if (CommonActionViewModelBanners != null) {
                        commonActionViewModelBannersGetValue = (List) CommonActionViewModelBanners.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (commonActionViewModel != null) {
                        // read CommonActionViewModel.loading
                        CommonActionViewModelLoading = commonActionViewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, CommonActionViewModelLoading);

                    if (CommonActionViewModelLoading != null) {
                        // read CommonActionViewModel.loading.getValue()
                        commonActionViewModelLoadingGetValue = (Boolean) CommonActionViewModelLoading.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(CommonActionViewModel.loading.getValue())
                    commonActionViewModelLoadingGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(commonActionViewModelLoadingGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(CommonActionViewModel.loading.getValue())
                    commonActionViewModelLoadingGetValueUnboxedLoading = !(commonActionViewModelLoadingGetValueUnboxed);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (commonActionViewModel != null) {
                        // read CommonActionViewModel.statusCode
                        CommonActionViewModelStatusCode = commonActionViewModel.getStatusCode();
                    }
                    updateLiveDataRegistration(2, CommonActionViewModelStatusCode);

                    // A missing model, LiveData or value yields status code 0.
                    StatusCode = androidx.databinding.ViewDataBinding.safeUnbox(CommonActionViewModelStatusCode != null ? (Integer) CommonActionViewModelStatusCode.getValue() : null);
            }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
          com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, StatusCode);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
          // The root and the recycler get opposite visibility from the same loading flag.
          com.brarotia.club.utils.BindingAdapters.bindVisible(this.rootLayout, commonActionViewModelLoadingGetValueUnboxed);
          com.brarotia.club.utils.BindingAdapters.bindVisible(this.recyclerView, commonActionViewModelLoadingGetValueUnboxedLoading);
      }
      if ((dirtyFlags & 0x19L) != 0) {
          // Passes the moment list to bindItems for the recycler, or null when there is no model
          // or no value.
          com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, commonActionViewModelBannersGetValue);
      }
  }
}
