/*
 * Binds a layout with a RecyclerView and a loading view to a view model that exposes two LiveData
 * values: a list for the RecyclerView and an integer state for the loading view. setViewModel or a
 * LiveData change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and re-reads only the values whose bits are set. It also
 * re-registers each LiveData, so a new view model or a replaced LiveData is picked up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.brarotia.club.R;

public class ClubFeedBindingImpl extends ClubFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the refresh layout is found by id. Slots 1 and 2 are found by their binding tags
        // and slot 0 is the root, which gives the array size of 4 below.
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }

    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootFrame;

    public ClubFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClubFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough, because both masks in executeBindings include it, so the
                // next pass refreshes every view.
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
        boolean variableSet = true;
        // Only variable id 36 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.club.viewmodel.ClubFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.club.viewmodel.ClubFeedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both masks, so a new view model refreshes both the list and the loading
            // state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFeedList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report field id 0. Returning true makes the library schedule a rebind.
     */
    private boolean onChangeViewModelFeedCount(androidx.lifecycle.MutableLiveData<Integer> ViewModelFeedCount, int fieldId) {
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
    private boolean onChangeViewModelFeedList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelFeedList, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives after the clear
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelFeedCountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFeedCount = null;
        int voidFeedVisibility = 0;
        com.brarotia.club.module.club.viewmodel.ClubFeedViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewModelFeedList = null;
        java.util.List<java.lang.Object> viewModelFeedListGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bits 0, 2 and 3: the page-state LiveData, the view model and a full
            // invalidate. Example: if only the page state changes, dirtyFlags is 0x1. Then 0x1 &
            // 0xd is nonzero and 0x1 & 0xe is zero, so only the loading view is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedCount
                    viewModelFeedCount = viewModel.getPageState();
                }
                // Registers the LiveData under local id 0 and replaces any earlier one. With a
                // null view model it passes null, which drops the earlier registration.
                updateLiveDataRegistration(0, viewModelFeedCount);


                if (viewModelFeedCount != null) {
                    // read viewModel.feedCount.getValue()
                    viewModelFeedCountGetValue = viewModelFeedCount.getValue();
                }

                // read safeUnbox(viewModel.feedCount.getValue())
                voidFeedVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFeedCountGetValue);
            }
            // 0xe covers bits 1, 2 and 3: the feed-items LiveData, the view model and a full
            // invalidate.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.feedList
                        viewModelFeedList = viewModel.getFeedItems();
                    }
                    updateLiveDataRegistration(1, viewModelFeedList);


                    if (viewModelFeedList != null) {
                        // read viewModel.feedList.getValue()
                        viewModelFeedListGetValue = viewModelFeedList.getValue();
                    }
            }
        }
        // This mask matches the one that read the list. The adapter therefore only runs on passes
        // where the value was freshly read, and never with a stale null default.
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives a null list when the view model or its LiveData value is null.
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelFeedListGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, voidFeedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feedCount
        flag 1 (0x2L): viewModel.feedList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
