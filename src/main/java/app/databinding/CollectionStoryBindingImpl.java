/*
 * Keeps a story list and its loading view in step with CollectionStoryViewModel. setViewModel
 * stores the model and marks it dirty. executeBindings then reads the stories and state LiveData,
 * registers them as observed fields 0 and 1, and pushes their values through BindingAdapters. When
 * an observed LiveData changes, onFieldChange sets only that field's dirty bit, so the next pass
 * updates just the matching view. dirtyFlags is the shared state, guarded by locking on the
 * binding: bit 1 is stories, bit 2 is state, bit 4 is the view model and bit 8 is a full
 * invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.collection.viewmodel.CollectionStoryViewModel;
import com.brarotia.club.view.LoadingView;

import java.util.List;

public class CollectionStoryBindingImpl extends CollectionStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;


    private long dirtyFlags = -1;

    public CollectionStoryBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Three slots: 0 is the refresh layout, 1 the recycler view and 2 the loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, includes, viewIds));

    }

    private CollectionStoryBindingImpl(
            DataBindingComponent   bindingComponent,
            View root, Object[] bindings) {

        // A local field count of 2 leaves room for the two LiveData registrations made in
        // executeBindings.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1],
                (LoadingView) bindings[2], (SmartRefreshLayout) bindings[0]);

        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        // Clears the tags that mapBindings used to find these three views.
        this.refreshLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            return dirtyFlags != 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // 36 is the id of the viewModel variable
        if (36 == variableId) {
            setViewModel((CollectionStoryViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in both masks that executeBindings tests (13 and 14), so a full invalidate
            // rebinds the list and the loading view.
            dirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Takes and clears the flags under the lock, so any bit set while this pass runs is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.brarotia.club.module.collection.viewmodel.CollectionStoryViewModel viewModel = this.viewModel;

        java.util.List<java.lang.Object> listViewModelStoriesLiveDataGetValue = null;
        int viewModelStateLiveDataGetValue = 0;
        java.lang.Integer viewModelStateLiveDataGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStateLiveData1 = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelStoriesLiveData = null;

        // 15 covers all four bits, so any set bit means at least one view needs work.
        if ((dirtyFlags & 15L) != 0) {


            // 13 = 8 | 4 | 1. The list is reread on a full invalidate, a new view model or a
            // stories change, but not when only the state (bit 2) changed.
            if ((dirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storiesLiveData
                    viewModelStoriesLiveData = viewModel.getStoriesLiveData();
                }

                // Registers the current stories LiveData as observed field 0 so its changes reach
                // onFieldChange. The value is null when no view model is set.
                updateLiveDataRegistration(0, viewModelStoriesLiveData);


                if (viewModelStoriesLiveData != null) {
                    // read viewModel.storiesLiveData.getValue()
                    listViewModelStoriesLiveDataGetValue = viewModelStoriesLiveData.getValue();
                }
            }
            // 14 = 8 | 4 | 2. The state is reread only when the state LiveData, the view model or
            // the whole binding changed.
            if ((dirtyFlags & 14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stateLiveData
                    viewModelStateLiveData1 = viewModel.getStateLiveData();
                }

                updateLiveDataRegistration(1, viewModelStateLiveData1);


                // A missing model, LiveData or value leaves the boxed state null. safeUnbox then
                // turns that into 0 for bindLoadingState.
                if (viewModelStateLiveData1 != null) {
                    // read viewModel.stateLiveData.getValue()
                    viewModelStateLiveDataGetValue1 = viewModelStateLiveData1.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.stateLiveData.getValue())
                viewModelStateLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateLiveDataGetValue1);
            }
        }
        // The views are written using the same masks as the reads above, so each view is touched
        // only when its own inputs may have changed. With no view model, the list is bound with
        // null.
        if ((dirtyFlags & 13L) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, listViewModelStoriesLiveDataGetValue);
        }
        if ((dirtyFlags & 14L) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelStateLiveDataGetValue);
        }
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.collection.viewmodel.CollectionStoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in both masks, so swapping the model rereads both LiveData and re-registers
            // the observers on the new ones.
            dirtyFlags |= 4;
        }
        // 36 is the viewModel id also checked in setVariable. Listeners of that property are told
        // of the change before the rebind is requested.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration: 0 is stories and 1
        // is state. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onListChanged((MutableLiveData<List<Object>>) variable, fieldId);
            case 1:
                return onCountChanged((MutableLiveData<Integer>) variable, fieldId);
        }
        return false;
    }

    private boolean onListChanged(MutableLiveData<List<Object>> ViewModelStoriesLiveData, int fieldId) {
        // Only field id 0 marks the list dirty. Returning true tells the base class a rebind is
        // needed; false leaves the binding as it is.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }
    private boolean onCountChanged(MutableLiveData<Integer> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 falls only in mask 14, so a state update rebinds the loading view and
                // leaves the list alone.
                dirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

}
