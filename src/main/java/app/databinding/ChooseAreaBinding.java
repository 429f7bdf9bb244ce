/*
 * Binds a choose-area screen's view model to its views. The area-code list LiveData feeds both the
 * index view and the list view, and a load-state LiveData drives the loading view. LiveData
 * changes and view-model swaps set bits in a shared dirty mask under the instance lock, then
 * request a rebind. executeBindings later snapshots and clears that mask, and refreshes only the
 * views whose inputs changed. The private constructor maps the inflated views, clears their tags
 * and calls invalidateAll, so the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.brarotia.club.R;

import java.util.List;

public class ChooseAreaBinding extends ChooseAreaCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of the toolbar, feedback text and hint text to slots 4 to 6 of the
     * bindings array. Slots 1 to 3 are the index, list and loading views, which are found by their
     * binding tags. The constructor clears those tags afterwards. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.choose_area_feedback, 5);
        sViewsWithIds.put(R.id.choose_index_hint, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a list LiveData change, 0x2 a load-state LiveData change, 0x4 a new view model
     * and 0x8 a full invalidation. Starting at -1, with every bit set, makes hasPendingBindings
     * report true before any pass has run.
     */
    private long mDirtyFlags = -1L;
    public ChooseAreaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views. The private constructor casts each slot to its
        // view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Reached through onFieldChange for local field 0, which executeBindings registers to the view
     * model's area-code list LiveData. Only fieldId 0 sets bit 0x1 and returns true, which tells
     * the base class that a rebind is needed.
     */
    private boolean onListChanged(MutableLiveData<List<Object>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 1, which executeBindings registers to the load-state LiveData. It
     * sets bit 0x2, which the 0xe mask picks up to refresh the loading view.
     */
    private boolean onIndexChanged(MutableLiveData<Integer> ViewModelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set by changes that arrive during the pass then
        // survive for a later pass instead of being wiped at its end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List viewModelListList = null;
        com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLoadStateLiveDataValue = null;
        androidx.lifecycle.LiveData viewModelLoadStateLiveData = null;
        androidx.lifecycle.LiveData viewModelAreaCodeListLiveData = null;
        int viewModelLoadStateLiveDataValueUnboxed = 0;

        // 0xf covers all four bits. With none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. The list is re-read when it changed, when the view model was
            // replaced or after invalidateAll. A load-state-only change skips it, because 0x2 &
            // 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaCodeListLiveData
                        viewModelAreaCodeListLiveData = viewModel.getAreaCodeListLiveData();
                    }
                    // Registering even a null LiveData switches the observer for slot 0 to the
                    // current list, or drops it when there is no view model. A replaced view
                    // model's old list therefore stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelAreaCodeListLiveData);


                    // If the view model or its LiveData is null, the list stays null and both
                    // adapters receive null.
                    if (viewModelAreaCodeListLiveData != null) {
                        // read viewModel.areaCodeListLiveData.getValue()
                        viewModelListList = (java.util.List) viewModelAreaCodeListLiveData.getValue();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8. It mirrors the list case for the load-state LiveData, which
            // is registered in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadStateLiveData
                        viewModelLoadStateLiveData = viewModel.getLoadStateLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelLoadStateLiveData);


                    if (viewModelLoadStateLiveData != null) {
                        // read viewModel.loadStateLiveData.getValue()
                        viewModelLoadStateLiveDataValue = (java.lang.Integer) viewModelLoadStateLiveData.getValue();
                    }


                    // safeUnbox turns a null load state into 0, so the loading view always
                    // receives a plain int.
                    viewModelLoadStateLiveDataValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadStateLiveDataValue);
            }
        }
        // The same masks decide which setters run. For dirtyFlags 0x1, 0x1 & 0xd = 1, so the index
        // and list views update. Since 0x1 & 0xe = 0, the loading view is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

            app.area.binding.AreaBindingAdapters.bindItems(this.indexView, viewModelListList);
            com.brarotia.club.utils.BindingAdapters.bindItems(this.listView, viewModelListList);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelLoadStateLiveDataValueUnboxed);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. That single bit passes both 0xd and 0xe,
                // so the next pass rebinds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 36 is accepted and routed to setViewModel. Any other id returns false, so the
        // caller learns the layout has no such variable.
        boolean variableSet = true;
            if (36 == variableId) {
                setViewModel((com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local observable slot: 0 is the list LiveData and 1 the load-state
        // LiveData, matching the registrations in executeBindings. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onListChanged((MutableLiveData<List<Object>>) object, fieldId);
            case 1 :
                return onIndexChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private ChooseAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used by the LiveData registrations. Each cast
        // slot index matches the id table or the tagged views.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (com.brarotia.club.view.IndexView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.brarotia.club.view.LoadingView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // These views were located by their tags in mapBindings, and the tags are cleared once the
        // views are mapped.
        this.indexView.setTag(null);
        this.listView.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding, so the binding can be retrieved from the root.
        setRootTag(root);
        // Sets bit 0x8 and requests a rebind, so the first pass binds every view even before any
        // view model is set.
        invalidateAll();
    }
}
