/*
 * Keeps a club event list in step with its view model: the recycler view shows the events LiveData
 * and the loading view shows the fetch-status LiveData. Setting the model, invalidating, or either
 * LiveData emitting sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits, re-reads and re-observes only the affected LiveData, and pushes the values to the
 * binding adapters. The two LiveData objects occupy observed slots 0 and 1, which onFieldChange
 * maps back to their bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.module.club.viewmodel.ClubEventViewModel;

import java.util.List;

public class ClubEventListBinding extends ClubEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Only the refresh layout is found by id, at slot 3; the recycler view and loading view
        // fill slots 1 and 2 through their binding tags.
        sparseIntArray.put(R.id.refresh_layout, 3);
    }
    /**
     * Bits: 0x1 events changed, 0x2 fetch status changed, 0x4 view model set, 0x8 full invalidate.
     * Starting at -1 forces a complete first bind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public ClubEventListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ClubEventViewModel viewModel = this.viewModel;
        List<Object> eventsLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fetchStatus = null;
        androidx.lifecycle.LiveData<List<Object>> eventsLiveData = null;
        Integer fetchStatusGetValue = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so the events path runs when the list emitted, the model changed
            // or everything was invalidated, but not for a status-only change (0x2).
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.eventsLiveData
                        eventsLiveData = viewModel.getEventsLiveData();
                    }
                    // Points slot 0 at the current LiveData; with a null model this passes null
                    // and drops the observer.
                    updateLiveDataRegistration(0, eventsLiveData);


                    if (eventsLiveData != null) {
                        // read viewModel.eventsLiveData.getValue()
                        eventsLiveDataGetValue = eventsLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.fetchStatus
                        fetchStatus = viewModel.getFetchStatus();
                    }
                    updateLiveDataRegistration(1, fetchStatus);


                    if (fetchStatus != null) {
                        // read viewModel.fetchStatus.getValue()
                        fetchStatusGetValue = fetchStatus.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, eventsLiveDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns a null status (no model, or no value yet) into 0.
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, androidx.databinding.ViewDataBinding.safeUnbox(fetchStatusGetValue));
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.club.viewmodel.ClubEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.club.viewmodel.ClubEventViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The model bit falls under both read paths, so both values are reloaded; for example,
            // flags 0x4 passes both 0xd and 0xe.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x8 alone already matches both the 0xd and 0xe
                // masks.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEventsLiveData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeViewModelFetchStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEventsLiveData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelEventsLiveData, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the events bit; returning true lets the
        // base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFetchStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFetchStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private ClubEventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
