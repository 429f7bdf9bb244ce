/*
 * Binds a video detail screen to a VideoDetailViewModel. Of its 17 view slots, slot 0 is the root
 * ConstraintLayout, slot 1 the loading view, and slots 2 to 16 come from viewIds. Only one value
 * is bound: the model's reply count LiveData, unboxed to an int and passed with loadingView to
 * BindingAdapters.bindLoadingState. The dirty bits are set by setViewModel (0x2), by
 * onCountChanged when the LiveData changes (0x1) and by invalidateAll (0x4), and executeBindings
 * treats all three the same way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class VideoDetailBinding extends FragmentVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 2);
        // Slot 3 is looked up by the title id from androidx.media's R class, not the app's own R.
        viewIds.put(androidx.media.R.id.title, 3);
        viewIds.put(R.id.refresh_layout, 4);
        viewIds.put(R.id.video_detail_rcy, 5);
        viewIds.put(R.id.video_detail_edit_bar, 6);
        viewIds.put(R.id.item_comment_layout, 7);
        viewIds.put(R.id.item_comment_img, 8);
        viewIds.put(R.id.item_comment_count, 9);
        viewIds.put(R.id.item_collect_layout, 10);
        viewIds.put(R.id.item_collect_img, 11);
        viewIds.put(R.id.item_collect_count, 12);
        viewIds.put(R.id.item_download, 13);
        viewIds.put(R.id.item_like_layout, 14);
        viewIds.put(R.id.item_like_img, 15);
        viewIds.put(R.id.item_like_count, 16);
    }

    // dirty bits: 0x1 reply count, 0x2 view model, 0x4 full rebind
    private long dirtyFlags = -1L;

    public VideoDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: root 0 and loading view 1, plus the 15 ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
    }
    private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable field, the reply count LiveData registered at slot
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.brarotia.club.view.LoadingView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // contentLayout and loadingView are superclass fields assigned by the super call; their
        // layout tags are cleared afterwards.
        this.contentLayout.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x4, which the 0x7 mask in executeBindings includes.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the binding variable id of the view model
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.detail.viewmodel.VideoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.detail.viewmodel.VideoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps pending bits; 0x2 is inside 0x7, so the next pass re-fetches the LiveData
            // from the new model.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of property 36, then schedules the rebind.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the reply count LiveData registered in executeBindings; no
                // other local field exists.
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> MutableLiveData, int fieldId) {
        // Only fieldId 0, a value change of the LiveData, sets 0x1 and returns true so
        // ViewDataBinding schedules a rebind; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetReplyCountLiveGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetReplyCountLive = null;
        synchronized(this) {
            // Copying and then clearing under the lock makes any change flagged during this pass
            // trigger a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarotia.club.module.detail.viewmodel.VideoDetailViewModel viewModel = mViewModel;
        java.lang.Integer viewModelGetReplyCountLiveGetValue = null;

        // 0x7 covers all three bits. For example, a count-only change, 0x1, still re-fetches
        // getReplyCountLiveData from the view model before reading its value.
        if ((dirtyFlags & 0x7L) != 0) {




                if (viewModel != null) {
                    // read viewModel.getReplyCountLive()
                    viewModelGetReplyCountLive = viewModel.getReplyCountLiveData();
                }
                // Runs even for a null LiveData, which drops the earlier registration in slot 0.
                updateLiveDataRegistration(0, viewModelGetReplyCountLive);


                if (viewModelGetReplyCountLive != null) {
                    // read viewModel.getReplyCountLive().getValue()
                    viewModelGetReplyCountLiveGetValue = viewModelGetReplyCountLive.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getReplyCountLive().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelGetReplyCountLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetReplyCountLiveGetValue);
        }
        // Same mask as the read block, so bindLoadingState runs exactly when the value was
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, androidxDatabindingViewDataBindingSafeUnboxViewModelGetReplyCountLiveGetValue);
        }
    }
}
