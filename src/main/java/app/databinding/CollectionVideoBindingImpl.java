/*
 * Keeps a collection-video list and loading indicator in step with a view model. setViewModel and
 * the two LiveData observers OR bits into dirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits, re-registers the status and item LiveData as needed, and pushes
 * their current values through BindingAdapters into the loading view and the RecyclerView. All
 * access to dirtyFlags happens under the instance lock, so updates can arrive from any thread
 * while a pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brarotia.club.utils.BindingAdapters;

public class CollectionVideoBindingImpl extends CollectionVideoBinding {

    /**
     * The layout includes no other layouts and has no views found only by ID, so both lookup
     * tables are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // dirty flag: 0x1 status data, 0x2 item list data, 0x4 view model, 0x8 full rebind
    private  long dirtyFlags = -1L;

    public CollectionVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, one for each tagged view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private CollectionVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 holds the status LiveData and slot 1 holds the
        // item list. These ids must match the cases in onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The tags used to find these views are cleared, since the views are now held in fields.
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass bind everything and register both observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks tested in executeBindings (0xd and 0xe), so a full
                // invalidation refreshes the loading view and the list together.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the id this class also reports in notifyPropertyChanged. Any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.collection.viewmodel.CollectionVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.collection.viewmodel.CollectionVideoViewModel ViewModel) {
        // The field is written before the flag is set, so a pass triggered by the flag reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on executeBindings registering the status LiveData at slot 0 and
                // the item list at slot 1.
                return onVideoCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onVideoListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onVideoCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> VideoCount, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the status bit. Returning true makes the base class schedule a
            // rebind, and any other id returns false and is ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVideoListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> VideoList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Same rule as the status observer, but it sets the list bit 0x2.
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
        int videoCountGetValue = 0;
        java.util.List<java.lang.Object> videoListGetValue = null;
        LiveData<java.lang.Integer> videoCount = null;
        LiveData<java.util.List<java.lang.Object>> videoList = null;

        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarotia.club.module.collection.viewmodel.CollectionVideoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is status (0x1), view model (0x4) or full rebind (0x8). For example,
            // setViewModel sets 0x4, so both this test and the 0xe test pass and both LiveData
            // objects are re-read. A status-only change (0x1) passes here, but 0x1 & 0xe is 0, so
            // the list is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    videoCount = viewModel.getStatusLiveData();
                }
                // When there is no view model, null is registered, which drops any observer on the
                // previous status LiveData.
                updateLiveDataRegistration(0, videoCount);
                // safeUnbox turns a missing model or unset value into 0.
                videoCountGetValue = ViewDataBinding.safeUnbox(videoCount != null ? videoCount.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    videoList = viewModel.getItemsLiveData();
                }
                updateLiveDataRegistration(1, videoList);
                // A null LiveData or unset value leaves the list value null, and null is passed on
                // to bindItems.
                if (videoList != null) {
                    videoListGetValue = videoList.getValue();
                }
            }
        }
        // The views are updated only after all values are read. A list-only pass (0x2) skips the
        // loading view, and a status-only pass skips the adapter.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.bindItems(this.recyclerView, videoListGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindLoadingState(this.loadingView, videoCountGetValue);
        }
    }
}
