/*
 * Binds a list screen to a ClubCommonActionViewModel: the view model's moment-list LiveData feeds
 * the RecyclerView and its load-state LiveData feeds the LoadingView, both through
 * BindingAdapters. Setters, LiveData change callbacks and invalidateAll each OR a bit into
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. The constructor calls
 * invalidateAll, so the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.R;
import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.WatermarkView;

import java.util.List;

public class ClubCommonActionBinding extends ClubCommonListBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps the refresh layout's id to slot 3 of the bindings array; slot 0 is the root and slots 1
     * and 2 are views located by their binding tags.
     */
    @Nullable private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.refresh_layout, 3);
    }
    @NonNull private final WatermarkView watermarkView;

    /**
     * One bit per entry in the flag mapping at the end of the class; it starts as all ones, but
     * the constructor's invalidateAll replaces it with 0x8 before any binding runs.
     */
    private long dirtyFlags = -1L;

    public ClubCommonActionBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root at slot 0, the tagged views at slots 1 and 2 and the refresh
        // layout at slot 3.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private ClubCommonActionBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 observes the moment list and id 1 the load state, matching the
        // cases in onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (RecyclerView) bindings[1],
                (LoadingView) bindings[2],
                (SmartRefreshLayout) bindings[3]);
        // The binding tags are only needed while mapBindings locates the views, so they are
        // cleared afterwards.
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.watermarkView = (WatermarkView) bindings[0];
        this.watermarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xd and 0xe, so the next executeBindings rebinds the list and
            // the loading state.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added after the last executeBindings, means work is
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 36 is accepted and any other id returns false; a value of the wrong
        // type fails at the cast with ClassCastException.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.club.viewmodel.ClubCommonActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable com.brarotia.club.module.club.viewmodel.ClubCommonActionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model makes executeBindings re-read and
            // re-register both LiveData sources.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // These casts rely on updateLiveDataRegistration having registered id 0 with the
                // moment list and id 1 with the load state.
                return onListChange((MutableLiveData<List<Object>>) object, fieldId);
            case 1:
                return onStatusChange((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onListChange(MutableLiveData<List<Object>> momentList, int fieldId) {
        // fieldId 0 is how a LiveData value change arrives; marking only 0x1 lets executeBindings
        // rebind the list without touching the loading view.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChange(MutableLiveData<Integer> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change arriving during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<java.lang.Object> momentListGetValue = null;
        com.brarotia.club.module.club.viewmodel.ClubCommonActionViewModel viewModel =
                this.viewModel;
        java.lang.Integer statusGetValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8: a list change, a new view model, or full invalidation. Example:
            // a load-state change sets only 0x2, and 0x2 & 0xd is 0, so the list is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                LiveData<java.util.List<java.lang.Object>> momentList =
                        null;
                if (viewModel != null) {
                    // read viewModel.getMomentListLiveData()
                    momentList = viewModel.getMomentListLiveData();
                }
                // Passing null when there is no view model drops any observer left on the previous
                // list.
                updateLiveDataRegistration(0, momentList);

                if (momentList != null) {
                    // read viewModel.getMomentListLiveData().getValue()
                    momentListGetValue = momentList.getValue();
                }
            }
            // 0xe is 0x2|0x4|0x8; with no view model or a null LiveData value, safeUnbox turns the
            // status into 0 before it reaches bindLoadingState.
            if ((dirtyFlags & 0xeL) != 0) {

                LiveData<java.lang.Integer> status = null;
                if (viewModel != null) {
                    // read viewModel.getLoadState()
                    status = viewModel.getLoadState();
                }
                updateLiveDataRegistration(1, status);

                if (status != null) {
                    // read viewModel.getLoadState().getValue()
                    statusGetValue = status.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.getLoadState().getValue())
                statusGetValue = ViewDataBinding.safeUnbox(statusGetValue);
            }
        }
        // Uses the same mask as the read above, so momentListGetValue has been read whenever this
        // runs; it is null when there is no view model or the LiveData holds null.
        if ((dirtyFlags & 0xdL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindItems(
                    this.recyclerView, momentListGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(
                    this.loadingView, statusGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.momentList
        flag 1 (0x2L): viewModel.loadState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
