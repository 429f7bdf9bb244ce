/*
 * Shows the view model's member list in a recycler view. Setting the model, invalidating, or the
 * list LiveData emitting sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits, re-reads the LiveData from the current model, keeps observing it in slot 0, and
 * passes its value to the bindItems adapter. The toolbar and refresh layout are only looked up by
 * id and handed to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.module.member.viewmodel.MemberViewModel;

import java.util.List;

public class MemberListBinding extends MemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.refresh_layout, 3);
    }
    /**
     * Bits: 0x1 list emitted, 0x2 view model set, 0x4 full invalidate. Starting at -1 forces the
     * first bind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public MemberListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MemberViewModel viewModel = this.viewModel;
        List<Object> liveItemsGetValue = null;
        androidx.lifecycle.LiveData<List<Object>> liveItems = null;


        // 0x7 covers all three bits, so any pending change reloads the list; with a single
        // LiveData there is no narrower path to choose.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.liveItems
                    liveItems = viewModel.getLiveItems();
                }
                // Keeps slot 0 observing whichever LiveData the current model returns; the value
                // is null when no model is set, which ends observation.
                updateLiveDataRegistration(0, liveItems);


                if (liveItems != null) {
                    // read viewModel.liveItems.getValue()
                    liveItemsGetValue = liveItems.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, or no value yet, this passes null to the adapter.
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, liveItemsGetValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the view model's variable id; any other id is refused with false.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.member.viewmodel.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.member.viewmodel.MemberViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveItems((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveItems(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelLiveItems, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the list dirty; returning true lets the
        // base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private MemberListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field (the list LiveData). The recycler view comes from slot 1
        // through its binding tag, and the toolbar and refresh layout come from the ids at slots 3
        // and 2.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
