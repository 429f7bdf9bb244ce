/*
 * Connects a TopicViewModel to the topic feed screen. setViewModel and the two LiveData observers
 * each OR a bit into pendingFlags. executeBindings takes and clears those bits, re-reads only the
 * LiveData they cover, and pushes the list into the RecyclerView and the integer into the loading
 * view through BindingAdapters. updateLiveDataRegistration ties observer slot 0 to feedData and
 * slot 1 to offsetLive, so their changes return through onFieldChange as bit 0x1 or 0x2. Bit 0x4
 * stands for a new view model and 0x8 for invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brarotia.club.R;
import com.brarotia.club.module.topic.viewmodel.TopicViewModel;
import com.brarotia.club.utils.BindingAdapters;
import com.brarotia.club.view.WatermarkView;

import java.util.List;

public class FragmentTopicNewBindingImpl extends FragmentTopicNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long pendingFlags = -1;
    @NonNull
    private final WatermarkView rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.refresh_layout, 3);
    }

    public FragmentTopicNewBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 4 slots: the root at 0 and the refresh layout at 3 from viewIdMap. Slots 1 and 2 have no
        // id entry and are filled by mapBindings from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    @Override
    public void setViewModel(@Nullable TopicViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 marks the view model itself as changed, which both masks in executeBindings
            // treat as dirtying each LiveData read.
            pendingFlags |= 0x4L;
        }
        // 36 is the same variable id that setVariable accepts, so property-change listeners hear
        // about the new view model.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a bit set while the views
            // are being updated is kept and starts a later pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        TopicViewModel viewModel = this.viewModel;
        int viewModelOffsetLiveValue = 0;
        List<Object> viewModelFeedDataValue = null;
        // 0xf covers every bit. For example, after setViewModel only 0x4 is set, which matches
        // both 0xd and 0xe, so both values are re-read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means feed changed (0x1), view model changed (0x4) or invalidateAll (0x8). A
            // lone offset change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<List<Object>> viewModelFeedData = null;
                if (viewModel != null) {
                    // read viewModel.feedData
                    viewModelFeedData = viewModel.getFeedData();
                }
                // Re-registers slot 0 on the current LiveData; registering null when the view
                // model is null drops the earlier observer.
                updateLiveDataRegistration(0, viewModelFeedData);
                if (viewModelFeedData != null) {
                    // read viewModel.feedData.getValue()
                    viewModelFeedDataValue = viewModelFeedData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Integer> viewModelOffsetLive = null;
                if (viewModel != null) {
                    // read viewModel.offsetLive
                    viewModelOffsetLive = viewModel.getOffsetLive();
                }
                updateLiveDataRegistration(1, viewModelOffsetLive);
                // safeUnbox turns a missing LiveData or a null value into 0, so the loading view
                // gets 0 instead of a null unboxing.
                viewModelOffsetLiveValue = ViewDataBinding.safeUnbox(viewModelOffsetLive != null ? viewModelOffsetLive.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // For example, when offsetLive emits, onCountChanged sets 0x2 and only this adapter
            // runs; the list is left as it is.
            BindingAdapters.bindLoadingState(this.loadingView, viewModelOffsetLiveValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindItems(this.recyclerView, viewModelFeedDataValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the invalidate bit and is included in both 0xd and 0xe, so a full
                // invalidation refreshes both views.
                pendingFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match those passed to updateLiveDataRegistration. A fieldId of
                // 0 means the whole value changed.
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewModelFeedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOffsetLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private FragmentTopicNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The third argument 2 reserves the two observer slots used for feedData and offsetLive.
        super(bindingComponent, root, 2
                , (com.brarotia.club.view.LoadingView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // These tags are cleared after mapBindings has used them to find the loading view, the
        // root and the recycler view.
        this.loadingView.setTag(null);
        this.rootLayout = (WatermarkView) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.topic.viewmodel.TopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
