/*
 * Binds a layout whose only bound value is an integer LiveData from the view model, which is
 * passed to the loading view. The other views are only located by id or tag and handed to the
 * superclass fields. setViewModel or a change in that LiveData sets a dirty bit and requests a
 * rebind. executeBindings reads and clears the bits under the lock; since every bit leads to the
 * same update, it re-reads the LiveData on any pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.R;
import com.brarotia.club.utils.BindingAdapters;

public class DownloadEditBinding extends FragmentDownloadTaskBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, the loading view, has no entry here and is found by its binding tag, and slot 0
        // is the root. Size 11 below covers slots 0 to 10.
        sViewsWithIds.put(R.id.toolbar, 2);
        // This id comes from the media library's R class, not the app's.
        sViewsWithIds.put(androidx.media.R.id.title, 3);
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.download_task_rcy, 5);
        sViewsWithIds.put(R.id.video_item_player, 6);
        sViewsWithIds.put(R.id.disk_size, 7);
        sViewsWithIds.put(R.id.edit_bar, 8);
        sViewsWithIds.put(R.id.choose_all, 9);
        sViewsWithIds.put(R.id.item_delete, 10);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DownloadEditBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DownloadEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass field order, not slot order, and each index must match
        // the map above. The 1 is the number of observed fields, matching local id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[10]
            , (com.brarotia.club.view.LoadingView) bindings[1]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            , (com.brarotia.club.view.video.SampleCoverVideo) bindings[6]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 marks a full refresh, and the 0x7 mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((downloadlist.DownloadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable downloadlist.DownloadListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 tells executeBindings to read the LiveData from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIndex(androidx.lifecycle.MutableLiveData<Integer> ViewModelIndex, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // LiveData observers report field id 0. Returning true makes the library
                        // schedule a rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a change that lands after the clear sets a
            // new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelIndexGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIndex = null;
        int voidFeedVisibility = 0;
        downloadlist.DownloadListViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so every pass re-reads the index LiveData and re-registers it
        // under local id 0. A null view model registers null and drops the earlier observer.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.index
                    viewModelIndex = viewModel.getIndexLiveData();
                }
                updateLiveDataRegistration(0, viewModelIndex);


                if (viewModelIndex != null) {
                    // read viewModel.index.getValue()
                    viewModelIndexGetValue = viewModelIndex.getValue();
                }

                // read safeUnbox(viewModel.index.getValue())
                voidFeedVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIndexGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.bindLoadingState(this.loadingView, voidFeedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.index
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
