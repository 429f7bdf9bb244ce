/*
 * Maps eighteen views of a layout into ActivityMomentDetailBinding: toolbar, title, list, refresh
 * layout, and an edit bar with comment, collect, download and like controls. There are three dirty
 * bits: 0x1 for a LiveData change, 0x2 for a model change and 0x4 for full invalidation. Every bit
 * leads to the same re-read, so the path is a single chain. setViewModel or a LiveData callback
 * sets a bit and requests a rebind. executeBindings then re-observes loadStateLive and pushes its
 * integer to BindingAdapters.bindLoadingState.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

/**
 * Binds the moment detail screen. Only the loading view is driven, by the view model's loadStateLive.
 */
public class MomentDetailBinding extends ActivityMomentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 2 to 17 are found by id. Index 0, the root ConstraintLayout, and index 1, the
        // LoadingView, are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.page_title_img, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.moment_detail_rcy, 6);
        sViewsWithIds.put(R.id.moment_detail_edit_bar, 7);
        sViewsWithIds.put(R.id.item_comment_layout, 8);
        sViewsWithIds.put(R.id.item_comment_img, 9);
        sViewsWithIds.put(R.id.item_comment_count, 10);
        sViewsWithIds.put(R.id.item_collect_layout, 11);
        sViewsWithIds.put(R.id.item_collect_img, 12);
        sViewsWithIds.put(R.id.item_collect_count, 13);
        sViewsWithIds.put(R.id.item_download, 14);
        sViewsWithIds.put(R.id.item_like_layout, 15);
        sViewsWithIds.put(R.id.item_like_img, 16);
        sViewsWithIds.put(R.id.item_like_count, 17);
    }

    public MomentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one past the highest index used, 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MomentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData field: slot 0 is loadStateLive. rootLayout comes from slot 0, so no
        // separate root field is kept.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.brarotia.club.view.LoadingView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the tags on the two tagged views; setRootTag then lets the root be mapped back to
        // this binding.
        this.rootLayout.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which the mask 0x7 includes, so the first pass binds the loading
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and after any setter call or
        // LiveData change until the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 36 is handled; other ids return false. A non-null value that is not a
        // MomentDetailViewModel throws ClassCastException.
        boolean variableSet = true;
        // 36 is the id of the viewModel variable
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel ViewModel) {
        // Sets flag 1 (0x2). loadStateLive is then re-read from the new model and its observer moved
        // to it. Null is accepted.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only slot is 0, loadStateLive. Any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, sets 0x1 and returns true, which makes
        // the base class schedule a rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock keeps bits set by a change during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        // A local copy keeps one model for the whole pass even if setViewModel runs concurrently.
        com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel viewModel = this.viewModel;
        int viewModelCountGetValueInt = 0;
        java.lang.Integer viewModelCountGetValue = null;

        // 0x7 = 0x1 | 0x2 | 0x4 covers every flag, so any dirty bit re-reads loadStateLive.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.loadStateLive
                viewModelCount = viewModel.getLoadStateLive();
            }
            // Runs even with a null LiveData, so the observer on a replaced model's loadStateLive is
            // dropped.
            updateLiveDataRegistration(0, viewModelCount);

            if (viewModelCount != null) {
                // read viewModel.loadStateLive.getValue()
                viewModelCountGetValue = viewModelCount.getValue();
            }

            // A null model, a null LiveData or an unset value all bind as 0.
            viewModelCountGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue);
        }
        // Uses the same mask as above, so whenever loadStateLive is re-read it is also pushed.
        // Example: loadStateLive gets 2, onChangeCount sets 0x1, and this pass reads 2 and calls
        // bindLoadingState(loadingView, 2).
        if ((dirtyFlags & 0x7L) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCountGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadStateLive
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
