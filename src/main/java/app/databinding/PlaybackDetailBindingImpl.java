/*
 * Binds a playback detail screen to PlaybackDetailViewModel, where only one value is bound. The
 * comment count LiveData is unboxed and handed to BindingAdapters.bindLoadingState for the loading
 * view; the other views are found once through the id table and passed to the superclass.
 * setViewModel and comment count changes set bits in dirtyFlags and request a rebind.
 * executeBindings clears the bits, re-registers the LiveData as observed field 0 and rebinds. Bit
 * 1 means the count changed, bit 2 the view model changed and bit 4 a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.R;
import com.brarotia.club.module.detail.viewmodel.PlaybackDetailViewModel;
import com.brarotia.club.view.LoadingView;

public class PlaybackDetailBindingImpl extends PlaybackDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slots 2 to 16 are looked up by id. Slot 0 (content layout) and slot 1 (loading view)
        // come from binding tags, so only those two tags are cleared below. Slot 3 uses the title
        // id from the androidx.media R class.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 2);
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

    private long dirtyFlags = -1;

    public PlaybackDetailBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 17 slots: slots 0 and 1 come from tags, and slots 2 to 16 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 17, includes, viewIds));

    }

    private PlaybackDetailBindingImpl(
            DataBindingComponent   bindingComponent,
            View root, Object[] bindings) {

        // A local field count of 1 matches the single LiveData registration. The root view at slot
        // 0 is passed on as the content layout.
        super(bindingComponent, root, 1, (TextView) bindings[12],
                (ImageView) bindings[11], (LinearLayout) bindings[10],
                (TextView) bindings[9],
                (ImageView) bindings[8],
                (LinearLayout) bindings[7], (ImageView) bindings[13],
                (TextView) bindings[16],
                (ImageView) bindings[15],
                (LinearLayout) bindings[14],
                (ConstraintLayout) bindings[0],
                (LoadingView) bindings[1],
                (SmartRefreshLayout) bindings[4], (TextView) bindings[3],
                (Toolbar) bindings[2],
                (LinearLayout) bindings[6], (RecyclerView) bindings[5]);

        this.contentLayout.setTag(null);
        this.loadingView.setTag(null);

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
            setViewModel((PlaybackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 lies in mask 7, so the first pass reads the comment count.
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

        int viewModelCommentCountLiveDataGetValue = 0;
        com.brarotia.club.module.detail.viewmodel.PlaybackDetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCommentCountLiveData = null;
        java.lang.Integer viewModelCommentCountLiveData1 = null;

        // 7 covers every bit, so any change rereads the count and re-registers its LiveData.
        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                // read viewModel.commentCountLiveData
                viewModelCommentCountLiveData = viewModel.getCommentCountLiveData();
            }

            // Index 0 here must match case 0 in onFieldChange.
            updateLiveDataRegistration(0, viewModelCommentCountLiveData);


            // With no model, LiveData or value, the boxed count stays null and safeUnbox makes it
            // 0. For example, a null count reaches bindLoadingState as 0, while a value of 5
            // passes as 5.
            if (viewModelCommentCountLiveData != null) {
                // read viewModel.commentCountLiveData.getValue()
                viewModelCommentCountLiveData1 = viewModelCommentCountLiveData.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.commentCountLiveData.getValue())
            viewModelCommentCountLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCommentCountLiveData1);
        }
        // Same mask as the read above, so the loading view is rebound whenever anything was dirty.
        if ((dirtyFlags & 7L) != 0) {

            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCommentCountLiveDataGetValue);
        }
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.detail.viewmodel.PlaybackDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Setting bit 2 and rebinding makes the next pass observe the new model's comment
            // count LiveData.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only field 0 is registered. Any other id returns false and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onCountChanged((MutableLiveData<Integer>) variable, fieldId);
        }
        return false;
    }

    private boolean onCountChanged(MutableLiveData<Integer> ViewModelCommentCountLiveData, int fieldId) {
        // Returning true for field id 0 tells the base class to schedule executeBindings, which
        // then finds bit 1 inside mask 7.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

}
