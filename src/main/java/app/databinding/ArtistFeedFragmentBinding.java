/*
 * Binds an ArtistFeedViewModel to a frame layout that holds a recycler list and a loading view.
 * Changes arrive through setViewModel or through the model's two LiveData fields, and each change
 * sets one bit in mDirtyFlags under the object's lock. requestRebind then leads to
 * executeBindings, which takes and clears the bits and pushes the feed list and load state into
 * the views through BindingAdapters. The constructor runs invalidateAll so that the first pass
 * binds everything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ArtistFeedFragmentBinding extends ArtistFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the refresh layout is located by id, and it lands in slot 3 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to the 0x8 bit.
     */
    private long mDirtyFlags = -1L;
    public ArtistFeedFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root frame layout, 1 the recycler
        // view, 2 the loading view and 3 the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArtistFeedFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots: slot 0 for loadState and slot 1 for feedItems.
        // These match updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Tags are cleared on the recycler and loading views. The refresh layout, found by id, is
        // left untouched.
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and requests the first rebind, so views are bound even if
        // setViewModel is never called. In that case the model is null, and the adapters get a
        // null list and load state 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. The 0x8 bit alone is enough
                // because both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the only variable id this binding accepts. Any other id returns false and stores
        // nothing.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.profile.viewmodel.ArtistFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.profile.viewmodel.ArtistFeedViewModel ViewModel) {
        // Setting bit 0x4 makes both the loadState and feedItems branches of executeBindings run,
        // since 0x4 is part of both masks 0xd and 0xe.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces id 36 and then schedules the rebind. The new model's LiveData fields are only
        // registered during that rebind.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loadState and 1 is
        // feedItems. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadState, int fieldId) {
        // Only field id 0 counts as a change. It sets bit 0x1 and returns true so that a rebind
        // follows.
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
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelFeedItems, int fieldId) {
        // Same rule for the list: field id 0 sets bit 0x2, and any other id is ignored.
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
            // Flags are copied and cleared in one locked step. A change arriving mid-bind
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLoadStateGetValue = null;
        java.util.List<java.lang.Object> javaUtilListViewModelFeedItemsGetValue = null;
        com.brarotia.club.module.profile.viewmodel.ArtistFeedViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadState = null;
        int viewModelLoadStateGetValueUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewModelFeedItems = null;

        // 0xf covers all four bits. With none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means loadState, viewModel or full refresh. Example: if only loadState changed,
            // the flags are 0x1. Then 0x1 & 0xd is nonzero, so this branch runs, while 0x1 & 0xe
            // is zero, so the list is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel != null ? viewModel.getLoadState() : null;
                    // Registers slot 0 on the current loadState LiveData, which is null when there
                    // is no model, so that later value changes call onStateChanged.
                    updateLiveDataRegistration(0, viewModelLoadState);

                if (viewModelLoadState != null) {
                    // read viewModel.loadState.getValue()
                    viewModelLoadStateGetValue = viewModelLoadState.getValue();
                }


                    // safeUnbox turns a null Integer into 0. A missing model or an unset value
                    // therefore shows load state 0.
                    viewModelLoadStateGetValueUnboxed = safeUnbox(viewModelLoadStateGetValue);
            }
            // 0xe means feedItems, viewModel or full refresh.
            if ((dirtyFlags & 0xeL) != 0) {


                    // read viewModel.feedItems
                    viewModelFeedItems = viewModel != null ? viewModel.getFeedItems() : null;
                    updateLiveDataRegistration(1, viewModelFeedItems);

                if (viewModelFeedItems != null) {
                    // read viewModel.feedItems.getValue()
                    javaUtilListViewModelFeedItemsGetValue = viewModelFeedItems.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The list may be null when there is no model or no value yet, and bindItems receives
            // it as is.
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, javaUtilListViewModelFeedItemsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same mask as the read above, so the unboxed value it gets was just
            // computed. With no model it gets 0.
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelLoadStateGetValueUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loadState
        flag 1 (0x2L): viewModel.feedItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
