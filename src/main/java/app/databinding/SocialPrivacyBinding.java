/*
 * Binds a privacy-aware social list to a SocialViewModel: the loading view follows the model's
 * empty-state LiveData, and the RecyclerView's items follow its moments LiveData, both through
 * BindingAdapters. setViewModel stores the model, sets bit 0x4 and requests a rebind.
 * executeBindings reads both LiveData, registers them as local fields 0 and 1 so later value
 * changes reach onFieldChange, and pushes the values into the views. The dirtyFlags bits decide
 * which of the two halves run, and every read or write of the flags happens under this object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class SocialPrivacyBinding extends SocialListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Only slots 3 to 5 are resolved by id here; slots 0 to 2, which hold the watermark root,
        // the list and the loading view, are not listed in this table.
        viewIds.put(R.id.refresh_layout, 3);
        viewIds.put(R.id.privacy_lock_layout, 4);
        viewIds.put(R.id.privacy_lock_img, 5);
    }
    @NonNull
    private final com.brarotia.club.view.WatermarkView watermark;

    // dirty bits: 0x1 moments, 0x2 empty state, 0x4 view model, 0x8 full rebind
    private long dirtyFlags = -1L;

    public SocialPrivacyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 to 2 for the bound views and 3 to 5 from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private SocialPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two registrations at slots
        // 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.loadingView.setTag(null);
        // The root WatermarkView from slot 0 is kept in this class rather than passed to the
        // superclass.
        this.watermark = (com.brarotia.club.view.WatermarkView) bindings[0];
        this.watermark.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, 0xd and 0xe, so the first executeBindings refreshes
                // both the list and the loading state.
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
        // 36 is the binding variable id of the view model
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.setting.viewmodel.SocialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.setting.viewmodel.SocialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending; 0x4 also lies in both masks, so a new view model
            // re-reads and re-registers both LiveData.
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property 36 changed; super.requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the moments LiveData registered in executeBindings,
                // which is what this cast relies on; field 1 is the empty state.
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> MutableLiveData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true makes ViewDataBinding
        // schedule a rebind, while any other id returns false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 falls only in mask 0xd, so only the list half reruns.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> MutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 falls only in mask 0xe, so only the loading-state half reruns.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change flagged during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarotia.club.module.setting.viewmodel.SocialViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetEmptyStateGetValue = 0;
        java.util.List<java.lang.Object> viewModelGetMomentsValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelGetMoments = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetEmptyState = null;
        java.lang.Integer viewModelGetEmptyStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together. For example, when only the empty state changed,
            // 0x2 & 0xd is 0, so the list read is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moments
                        viewModelGetMoments = viewModel.getMomentsLiveData();
                    }
                    // Runs even when viewModelGetMoments is null, which drops any earlier
                    // registration held in slot 0.
                    updateLiveDataRegistration(0, viewModelGetMoments);


                    if (viewModelGetMoments != null) {
                        // read viewModel.moments.getValue()
                        viewModelGetMomentsValue = viewModelGetMoments.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8; a moments-only change, 0x1, skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelGetEmptyState = viewModel.getEmptyState();
                    }
                    // Registering in slot 1 routes later empty-state changes to onCountChanged.
                    updateLiveDataRegistration(1, viewModelGetEmptyState);


                    if (viewModelGetEmptyState != null) {
                        // read viewModel.emptyState.getValue()
                        viewModelGetEmptyStateGetValue = viewModelGetEmptyState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetEmptyStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetEmptyStateGetValue);
            }
        }
        // Uses the same mask as the read block, so the adapter only runs when the value was
        // recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, androidxDatabindingViewDataBindingSafeUnboxViewModelGetEmptyStateGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // viewModelGetMomentsValue is null when there is no view model or the LiveData has no
            // value, and it is passed to bindItems as it is.
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerList, viewModelGetMomentsValue);
        }
    }
}
