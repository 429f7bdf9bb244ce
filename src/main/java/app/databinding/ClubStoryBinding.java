/*
 * Binds a layout whose root FrameLayout holds a RecyclerView, a LoadingView and a
 * SmartRefreshLayout to a ClubStoryViewModel. Two LiveData values of the model drive it. The items
 * list goes to BindingAdapters.bindItems on the RecyclerView, and the status integer goes to
 * bindLoadingState on the LoadingView. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and refreshes just the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ClubStoryBinding extends FragmentClubStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are found by id and stored at the given index of the
        // bindings array. The refresh layout takes index 3, after the root (0), the RecyclerView
        // (1) and the LoadingView (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ClubStoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClubStoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing these tags removes the markers used to find the bound views; setRootTag then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which lies in both masks 0xd and 0xe, so the first pass reads, observes
        // and binds both items and status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 36 is handled; any other id returns false and changes nothing. A non-null value
        // that is not a ClubStoryViewModel fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 36 is the id of the viewModel variable
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.club.viewmodel.ClubStoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.club.viewmodel.ClubStoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model, or null, makes the next pass
            // re-read and re-observe both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for items and 1 for
        // status. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelItems, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id returns false, so
        // nothing is rebound.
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
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelItems = null;
        com.brarotia.club.module.club.viewmodel.ClubStoryViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        java.util.List<java.lang.Object> viewModelItemsGetValue = null;
        int viewModelCountGetValueInt = 0;
        java.lang.Integer viewModelCountGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = items 0x1 | viewModel 0x4 | invalidateAll 0x8. Example: a status update sets
            // only 0x2, and 0x2 & 0xd is 0, so items are neither re-read nor rebound; 0x2 & 0xe is
            // non-zero, so the LoadingView still updates.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItemsLiveData();
                }
                // Called even with a null LiveData, so any observer left on a previous model's
                // items is removed.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelCount = viewModel.getStatusLiveData();
                }
                updateLiveDataRegistration(1, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.status.getValue()
                    viewModelCountGetValue = viewModelCount.getValue();
                }

                // safeUnbox turns a null status, whether from a null model, a null LiveData or an
                // unset value, into 0.
                viewModelCountGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCountGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
