/*
 * Binds a layout holding a RecyclerView, a LoadingView and several id-only views (toolbar, two
 * text views, two image views, refresh layout) to a HomeViewModel. The items LiveData feeds
 * BindingAdapters.bindItems on the list, and the counter LiveData feeds bindLoadingState on the
 * LoadingView. Model or LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears the bits under the object lock, then re-reads and re-binds only
 * what the bits select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map views without expressions to indexes 3 to 8. Index 0 is the root, 1 the
        // RecyclerView and 2 the LoadingView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.app_env, 4);
        sViewsWithIds.put(R.id.app_build_time, 5);
        sViewsWithIds.put(R.id.home_tag, 6);
        sViewsWithIds.put(R.id.home_notification, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest index used, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries go in FragmentHomeBinding's parameter order, so bindings[5] and bindings[4], the
        // two text views, come before the list at bindings[1].
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Clears the tags that marked the three views with expressions; setRootTag then links the
        // root to this binding.
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which both masks 0xd and 0xe contain, so the first pass binds both
        // items and counter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only id 36 is accepted; others return false. A non-null value that is not a
        // HomeViewModel throws ClassCastException.
        boolean variableSet = true;
        // 36 is the id of the viewModel variable
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.home.viewmodel.HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so the next pass re-reads and re-observes both LiveData fields
            // of the new model, or clears them for null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is items and slot 1 is counter, matching the updateLiveDataRegistration calls.
        // True makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        // Only fieldId 0, the LiveData value changing, sets the counter bit; other ids leave the
        // flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 inside the lock means a LiveData change arriving mid-pass sets
        // bits for the next pass rather than being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelItems = null;
        com.brarotia.club.module.home.viewmodel.HomeViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCounter = null;
        int viewModelCounterGetValueInt = 0;
        java.lang.Integer viewModelCounterGetValue = null;
        java.util.List<java.lang.Object> viewModelItemsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8. Example: an items update sets 0x1; 0x1 & 0xe is 0, so the
            // counter is not read and bindLoadingState is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItemsLiveData();
                }
                // Runs with null too, so the observer on a replaced model's items is removed.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.counter
                    viewModelCounter = viewModel.getCounterLiveData();
                }
                updateLiveDataRegistration(1, viewModelCounter);

                if (viewModelCounter != null) {
                    // read viewModel.counter.getValue()
                    viewModelCounterGetValue = viewModelCounter.getValue();
                }

                // A null counter value, null LiveData or null model all become 0.
                viewModelCounterGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCounterGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCounterGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.counter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
