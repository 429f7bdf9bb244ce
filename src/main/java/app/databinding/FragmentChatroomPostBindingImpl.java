/*
 * Binds a post list screen to PostViewModel, feeding the items LiveData into the list view through
 * BindingAdapters.bindItems. setViewModel and any change of the observed items LiveData each set a
 * dirty bit and request a rebind. executeBindings reads and clears the bits, re-registers the
 * LiveData as observed field 0 and rebinds the list. Bit 1 means the items changed, bit 2 the view
 * model and bit 4 a full invalidate; every bit leads to the same single update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.R;
import com.brarotia.club.module.post.PostViewModel;

import java.util.List;

public class FragmentChatroomPostBindingImpl extends FragmentChatroomPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Only the toolbar (slot 2) and the next button (slot 3) are found by id. Slot 0 (the
        // root) and slot 1 (the list) are found through their binding tags, which is why those two
        // tags are cleared in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.next_btn, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public FragmentChatroomPostBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, includes, viewIds));

    }

    private FragmentChatroomPostBindingImpl(
            DataBindingComponent   bindingComponent,
            View root, Object[] bindings) {

        // A local field count of 1 matches the single LiveData registered in executeBindings.
        super(bindingComponent, root, 1, (TextView) bindings[3],
                (RecyclerView) bindings[1], (Toolbar) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.listView.setTag(null);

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
            setViewModel((PostViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls inside mask 7, so the call from the constructor makes the first pass
            // bind the list.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.brarotia.club.module.post.PostViewModel viewModel = this.viewModel;

        java.util.List<java.lang.Object> listViewModelItemsGetValue = null;

        // 7 covers all three bits, so any change rereads the items. With no view model,
        // listViewModelItems stays null and the list is bound with null.
        if ((dirtyFlags & 7L) != 0) {

            LiveData<List<Object>> listViewModelItems = null;

            if (viewModel != null) {
                // read viewModel.itemsData
                listViewModelItems = viewModel.getItemsData();
            }

            // Registration index 0 must match the case in onFieldChange that routes item changes
            // back to this binding.
            updateLiveDataRegistration(0, listViewModelItems);


            if (listViewModelItems != null) {
                // read viewModel.itemsData.getValue()
                listViewModelItemsGetValue = listViewModelItems.getValue();
            }

        }
        // Same mask as the read above, so the list is rebound on every pass that has any bit set.
        if ((dirtyFlags & 7L) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindItems(this.listView, listViewModelItemsGetValue);
        }

    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.post.PostViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 plus the rebind request makes the next pass read and observe the new model's
            // items LiveData.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((MutableLiveData<List<Object>>) variable, fieldId);
        }

        return false;
    }

    private boolean onListChanged(MutableLiveData<List<Object>> ViewModelItems, int fieldId) {
        // Field id 0 is the only change that marks the items dirty. Returning true asks the base
        // class to schedule executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

}
