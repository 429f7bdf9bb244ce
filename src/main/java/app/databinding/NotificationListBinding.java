/*
 * Binds a notification list screen to a NotificationViewModel. The notifications LiveData feeds
 * the RecyclerView through bindItems, and the status LiveData feeds the LoadingView through
 * bindLoadingState. The two LiveData sit in observer slots 0 and 1, and each change sets its own
 * dirty bit, so executeBindings can refresh one view without touching the other. The bits are: 0x1
 * for slot 0, 0x2 for slot 1, 0x4 for a replaced view model and 0x8 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class NotificationListBinding extends NotificationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and refresh layout are found by id. Slots 0 to 2 are views located by
        // tag, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }

    public NotificationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable field slots, matching the registrations at indices 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
                , (com.brarotia.club.view.LoadingView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside both 0xd and 0xe, so the first pass refreshes both the list and the
            // loading view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.notification.viewmodel.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.notification.viewmodel.NotificationViewModel ViewModel) {
        // Writes the superclass field viewModel, which is the same field that executeBindings
        // reads.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new view model refreshes both the list and the loading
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
                // These slot numbers must match the indices passed to updateLiveDataRegistration;
                // otherwise a change would set the wrong dirty bit.
                return onChangeViewModelNotifications((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelUnreadCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifications(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Whatever LiveData is registered in slot 1 reports here. executeBindings puts the status
     * LiveData in that slot, so a status change sets 0x2.
     */
    private boolean onChangeViewModelUnreadCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelGetStatusGetValue = 0;
        java.util.List<java.lang.Object> viewModelNotificationsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelNotifications = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStatus = null;
        com.brarotia.club.module.notification.viewmodel.NotificationViewModel viewModel = this.viewModel;

        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so changes that arrive later
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xd is 0x8 | 0x4 | 0x1: a full invalidation, a new view model or a notifications change.
        // A status change alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.notifications
                    viewModelNotifications = viewModel.getNotifications();
                }
                updateLiveDataRegistration(0, viewModelNotifications);


                if (viewModelNotifications != null) {
                    // read viewModel.notifications.getValue()
                    viewModelNotificationsGetValue = viewModelNotifications.getValue();
                }
        }
        // 0xe is 0x8 | 0x4 | 0x2. Worked case: the status LiveData posts 2 and slot 1 sets 0x2.
        // Then 0x2 & 0xe is non-zero, so bindLoadingState gets 2, while 0x2 & 0xd is 0, so the
        // list is left alone.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(1, viewModelStatus);


                // read viewModel.status.getValue(), null counts as 0
                viewModelGetStatusGetValue = ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Gets 0 when there is no view model, no status LiveData or no value yet.
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelGetStatusGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The list may be null for the same reasons, and bindItems receives it as is.
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelNotificationsGetValue);
        }
    }
}
