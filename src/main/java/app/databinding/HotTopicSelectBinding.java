/*
 * Binds a topic-selection screen whose root is a WatermarkView, feeding the topics list of a
 * HotDiscussionTopicViewModel into the RecyclerView through BindingAdapters.bindItems. Setting the
 * view model or a change to its topics LiveData sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags, re-registers the observer on the current topics
 * LiveData and passes its value to the list. The bits are: 0x1 for a topics change, 0x2 for a
 * replaced view model and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class HotTopicSelectBinding extends HotDiscussionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final com.brarotia.club.view.WatermarkView mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 2 to 8 come from view ids. Slot 1, the RecyclerView, has no id entry and is
        // located by mapBindings through its tag, which is why that tag is cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(androidx.media.R.id.title, 4);
        sViewsWithIds.put(R.id.add_topic, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.select_topic_confirm, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    public HotTopicSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HotTopicSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot, used for the topics LiveData at index 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.brarotia.club.view.LoadingView) bindings[8]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        // Tags are cleared on the two views that mapping found without an id: the RecyclerView and
        // the root.
        this.recyclerView.setTag(null);
        this.mboundView0 = (com.brarotia.club.view.WatermarkView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is separate from both data bits but inside the 0x7 mask, so the first pass runs
            // every branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 records that the view model reference changed, so the next pass re-reads
            // topics from the new one.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 36, the same id that setVariable accepts.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopics((androidx.lifecycle.MutableLiveData<java.util.List<com.brarotia.club.module.topic.response.TopicLabelBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopics(androidx.lifecycle.MutableLiveData<java.util.List<com.brarotia.club.module.topic.response.TopicLabelBean>> ViewModelTopics, int fieldId) {
        // LiveData updates arrive with fieldId 0. Returning true tells the base class to schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.util.List<com.brarotia.club.module.topic.response.TopicLabelBean> viewModelTopicsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.brarotia.club.module.topic.response.TopicLabelBean>> viewModelTopics = null;
        com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel viewModel = this.mViewModel;

        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views update sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, topics stays null. The registration below then drops any
                // earlier observer, and bindItems receives null.
                if (viewModel != null) {
                    // read viewModel.topics
                    viewModelTopics = viewModel.getTopics();
                }
                updateLiveDataRegistration(0, viewModelTopics);


                if (viewModelTopics != null) {
                    // read viewModel.topics.getValue()
                    viewModelTopicsGetValue = viewModelTopics.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // bindItems gets null when there is no view model or the LiveData holds no value yet.
            // The 0x7 mask matches any of the three bits, so every pass with a set bit reaches
            // this call.
            com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelTopicsGetValue);
        }
    }
}
