/*
 * Connects a SocialFollowViewModel to a follow-list screen. A new view model sets bit 0x4,
 * invalidateAll sets 0x8, and changes from the users and loadState LiveData arrive through
 * onFieldChange as 0x1 and 0x2. executeBindings snapshots and clears the bits, re-reads only the
 * affected LiveData, re-registers its observer slot, and then hands the list to bindItems and the
 * integer to bindLoadingState.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brarotia.club.R;
import com.brarotia.club.module.setting.viewmodel.SocialFollowViewModel;
import com.brarotia.club.utils.BindingAdapters;

import java.util.List;

public class SocialFollowBindingImpl extends SocialFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long pendingFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(androidx.media.R.id.title, 4);
        viewIdMap.put(R.id.refresh_layout, 5);
    }

    public SocialFollowBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 6 slots: the root at 0, and the toolbar, title and refresh layout at 3 to 5 from
        // viewIdMap. The recycler view and loading view at 1 and 2 are found by mapBindings
        // through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    @Override
    public void setViewModel(@Nullable SocialFollowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 marks a new view model; both masks 0xd and 0xe include it.
            pendingFlags |= 0x4L;
        }
        // Notifies listeners with the same id 36 that setVariable routes to this setter.
        notifyPropertyChanged(36);
        // Schedules executeBindings instead of running it at once, so several changes before the
        // next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy, then zero, under the lock; changes that arrive mid-bind set fresh bits and
            // cause another rebind.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        SocialFollowViewModel viewModel = this.viewModel;
        int viewModelLoadStateValue = 0;
        List<Object> viewModelUsersValue = null;
        // For example, with dirtyFlags 0x1 (users emitted), 0x1 & 0xd is nonzero but 0x1 & 0xe is
        // zero, so only the list is re-read and rebound.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<List<Object>> viewModelUsers = null;
                if (viewModel != null) {
                    // read viewModel.users
                    viewModelUsers = viewModel.getUsers();
                }
                // Observer slot 0 follows users. A null view model registers null, which removes
                // any earlier observer.
                updateLiveDataRegistration(0, viewModelUsers);
                if (viewModelUsers != null) {
                    // read viewModel.users.getValue()
                    viewModelUsersValue = viewModelUsers.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Integer> viewModelLoadState = null;
                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateLiveDataRegistration(1, viewModelLoadState);
                // A null LiveData or a null value unboxes to 0.
                viewModelLoadStateValue = ViewDataBinding.safeUnbox(viewModelLoadState != null ? viewModelLoadState.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The list can be null here when the view model or its value is null, and bindItems
            // receives it as it is.
            BindingAdapters.bindItems(this.recyclerView, viewModelUsersValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.bindLoadingState(this.loadingView, viewModelLoadStateValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Invalidate bit 0x8 is part of both masks, so both adapters run on the next pass.
                pendingFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot used in updateLiveDataRegistration: 0 for users and 1
                // for loadState.
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewModelUsers, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id returns false, so no rebind is
        // requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private SocialFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 2 is the number of observer slots, matching the two LiveData registrations.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.brarotia.club.view.LoadingView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // Clears the tags on the views that mapBindings located by tag; setRootTag then stores the
        // binding on the root.
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.setting.viewmodel.SocialFollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
