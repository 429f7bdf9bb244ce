/*
 * Drives a moments list from its view model: the moments LiveData feeds the recycler view and the
 * empty-state LiveData feeds the loading view. Setting the model, invalidating, or either LiveData
 * emitting sets a dirty bit and requests a rebind. executeBindings takes and clears the bits,
 * re-reads and re-observes only the LiveData the bits call for, and hands the values to the
 * adapters, loading state first. The watermark root, refresh layout and privacy-lock views are
 * located once at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.module.setting.viewmodel.SocialViewModel;
import com.brarotia.club.view.WatermarkView;

import java.util.List;

public class SocialBindingImpl extends SocialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // These ids fill slots 3 to 5; the recycler view and loading view take slots 1 and 2
        // through their binding tags, and slot 0 is the root.
        sparseIntArray.put(R.id.refresh_layout, 3);
        sparseIntArray.put(R.id.privacy_lock_layout, 4);
        sparseIntArray.put(R.id.privacy_lock_img, 5);
    }
    /**
     * Bits: 0x1 moments emitted, 0x2 empty state emitted, 0x4 view model set, 0x8 full invalidate.
     * Starting at -1 makes the first bind cover everything.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final WatermarkView rootView;

    public SocialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SocialViewModel viewModel = this.viewModel;
        List<Object> momentsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> emptyState = null;
        androidx.lifecycle.LiveData<List<Object>> moments = null;
        Integer emptyStateGetValue = null;


        // 0xf matches any bit, and the inner checks narrow it, so an empty-state-only change (0x2)
        // skips the moments reads.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so moments are reloaded when they emitted, the model changed or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.moments
                        moments = viewModel.getMomentsLiveData();
                    }
                    updateLiveDataRegistration(0, moments);


                    if (moments != null) {
                        // read viewModel.moments.getValue()
                        momentsGetValue = moments.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8, the matching set for the empty state. For example, flags 0x1
            // gives 0xe & 0x1 = 0, which leaves the loading view alone.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.emptyState
                        emptyState = viewModel.getEmptyState();
                    }
                    // Slot 1 follows the current model's empty-state LiveData and is cleared when
                    // the model is null.
                    updateLiveDataRegistration(1, emptyState);


                    if (emptyState != null) {
                        // read viewModel.emptyState.getValue()
                        emptyStateGetValue = emptyState.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null empty state unboxes to 0.
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, androidx.databinding.ViewDataBinding.safeUnbox(emptyStateGetValue));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, momentsGetValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.setting.viewmodel.SocialViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.setting.viewmodel.SocialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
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
                // Assigned rather than ORed, because 0x8 alone satisfies both the 0xd and 0xe
                // masks.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoments((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                // Slot 1 changes land here; these slot numbers must match the
                // updateLiveDataRegistration calls in executeBindings.
                return onChangeViewModelEmptyState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoments(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelMoments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmptyState, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the empty state dirty; returning true lets
        // the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private SocialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed fields. The casts follow the base constructor's order, so slot 2
        // (the loading view) comes first and slot 1 (the recycler view) comes last.
        super(bindingComponent, root, 2
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.loadingView.setTag(null);
        this.rootView = (WatermarkView) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
