/*
 * Ties a social collection screen to SocialViewModel. The moments LiveData fills the recycler view
 * and the emptyState LiveData drives the loading view, both through BindingAdapters. The setter
 * and LiveData changes set bits in dirtyFlags under the binding's lock and request a rebind.
 * executeBindings consumes the bits, re-registers observed fields 0 (moments) and 1 (empty state),
 * and updates only the views whose bits are set. Bit 1 is moments, bit 2 is empty state, bit 4 is
 * the view model and bit 8 is a full invalidate.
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
import com.brarotia.club.R;
import com.brarotia.club.module.setting.viewmodel.SocialViewModel;
import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.WatermarkView;

import java.util.List;

public class FragmentSocialCollectBindingImpl extends FragmentSocialCollectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Only the refresh layout is found by id. The root (slot 0), recycler view (slot 1) and
        // loading view (slot 2) come from binding tags, and those three tags are cleared in the
        // constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.refresh_layout, 3);
    }

    /**
     * Held here because the root is not among the views passed to the superclass. It is read from
     * slot 0.
     */
    @NonNull
    private final WatermarkView rootView;

    private long dirtyFlags = -1;

    public FragmentSocialCollectBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, includes, viewIds));

    }

    private FragmentSocialCollectBindingImpl(
            DataBindingComponent   bindingComponent,
            View root, Object[] bindings) {

        // A field count of 2 reserves the two LiveData observer slots. The refresh layout, found
        // by id, gets no tag reset.
        super(bindingComponent, root, 2, (LoadingView) bindings[2],
                (SmartRefreshLayout) bindings[3], (RecyclerView) bindings[1]);

        this.loadingView.setTag(null);
        rootView = (WatermarkView) bindings[0];
        rootView.setTag(null);
        this.recyclerView.setTag(null);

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
            setViewModel((SocialViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 sits in both masks 13 and 14, so the first pass after construction binds both
            // the list and the loading view.
            dirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Copying and clearing under the lock keeps any bit set during this pass for a later one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.brarotia.club.module.setting.viewmodel.SocialViewModel viewModel = this.viewModel;

        java.util.List<java.lang.Object> viewModelMomentsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmptyState = null;
        java.lang.Integer viewModelEmptyStateGetValue1 = null;
        int viewModelEmptyStateGetValue = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelMoments = null;

        if ((dirtyFlags & 15L) != 0) {


            // 13 = 8 | 4 | 1, so moments are reread unless the only change is to the empty state.
            if ((dirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.moments
                    viewModelMoments = viewModel.getMomentsLiveData();
                }

                // Observed field 0 links later moments updates to onListChanged through
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelMoments);


                if (viewModelMoments != null) {
                    // read viewModel.moments.getValue()
                    viewModelMomentsGetValue = viewModelMoments.getValue();
                }
            }
            // 14 = 8 | 4 | 2, so the empty state is reread unless only the moments changed.
            if ((dirtyFlags & 14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }

                updateLiveDataRegistration(1, viewModelEmptyState);


                // A null model, LiveData or value leaves the boxed result null, and safeUnbox
                // yields 0. For example, an empty state of null reaches bindLoadingState as 0.
                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.getValue()
                    viewModelEmptyStateGetValue1 = viewModelEmptyState.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.getValue())
                viewModelEmptyStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue1);
            }
        }
        // The loading view is updated before the list, each under its own mask. A moments-only
        // change (bit 1) therefore skips bindLoadingState.
        if ((dirtyFlags & 14L) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 13L) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelMomentsGetValue);
        }
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.setting.viewmodel.SocialViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 falls in both masks, so the new model's two LiveData are both read and
            // observed.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Case numbers follow the registration indexes used in executeBindings. Unknown ids return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onListChanged((MutableLiveData<List<Object>>) variable, fieldId);
            case 1:
                return onCountChanged((MutableLiveData<Integer>) variable, fieldId);
        }
        return false;
    }

    private boolean onListChanged(MutableLiveData<List<Object>> ViewModelMoments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }
    private boolean onCountChanged(MutableLiveData<Integer> ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 is only in mask 14, so an empty state update touches the loading view
                // alone.
                dirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

}
