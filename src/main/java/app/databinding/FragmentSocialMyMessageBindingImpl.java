/*
 * Binds a conversation list page to a view model: an unread count drives the loading view and a
 * conversation list feeds the recycler view. setViewModel stores the view model and marks it
 * dirty. executeBindings then fetches both LiveData objects, registers them as local fields 0 and
 * 1 and pushes their values through BindingAdapters. Later LiveData changes come back through
 * onFieldChange, which sets only the matching dirty bit, so the next pass re-reads just that
 * value. Dirty-flag access is synchronized on the binding instance.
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
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;
import com.brarotia.club.utils.BindingAdapters;

public class FragmentSocialMyMessageBindingImpl extends SocialMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout4;
    // 私信页面
    public FragmentSocialMyMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 and 2 are the views with binding expressions, and 3 to 6
        // come from the ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }
    private FragmentSocialMyMessageBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Two local fields reserve registration slots: 0 for the count LiveData and 1 for the list
        // LiveData.
        super(bindingComponent, root, 2
                , (com.brarotia.club.view.LoadingView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
        // Views located through binding tags have those tags cleared once they are mapped.
        this.loadingView.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(androidx.media.R.id.title, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
    }

    private long mDirtyFlags = -1L;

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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the catch-all flag and is part of both masks, 0xd and 0xe, so a full
            // invalidate refreshes both views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration; an unknown id
        // returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onDataListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCount, int fieldId) {
        // fieldId 0 is what a LiveData value change reports; only then is the count bit set and
        // true returned so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDataListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewModelDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting the view model dirties bit 0x4, which both masks include, so both LiveData sources
     * are looked up again on the new instance; property 36 is notified for observers of this
     * variable.
     */
    @Override
    public void setViewModel(@Nullable SocialMessagesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int count = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCounnt0 = null;
        java.util.List viewModelDataList = null;
        com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> viewModelDataList1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. Example: a count change alone gives dirtyFlags 0x1, which passes
            // here but fails the 0xe test, so the list is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelCounnt0 = viewModel.getUnreadCountLiveData();
                    }
                    // Called even with a null LiveData, so any earlier registration on field 0 is
                    // dropped when there is no view model.
                    updateLiveDataRegistration(0, viewModelCounnt0);


                    if (viewModelCounnt0 != null) {
                        // safeUnbox turns a null value into 0, so a missing count is passed on as
                        // 0.
                        count = ViewDataBinding.safeUnbox(viewModelCounnt0.getValue());
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelDataList1 = viewModel.getConversationsLiveData();
                    }
                    // Same registration rule as field 0, applied to the list LiveData.
                    updateLiveDataRegistration(1, viewModelDataList1);


                    if (viewModelDataList1 != null) {
                        viewModelDataList = viewModelDataList1.getValue();
                    }
            }
        }
        // Views are updated outside the lock and after all values are read; a null view model
        // yields count 0 and a null list.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindLoadingState(this.loadingView, count);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.bindItems(this.recyclerView, viewModelDataList);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 36 is cast to the view model type and stored; any other id returns false.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.dataList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
