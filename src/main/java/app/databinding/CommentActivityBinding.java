/*
 * Binds a layout to a CommentViewModel. The commentInput string is shown in titleText, and the
 * commentCount integer is passed to BindingAdapters.bindLoadingState on the LoadingView. The
 * toolbar, title, refresh layout, comment list and input bar views are only found by id and handed
 * to CommentBindingBase. Changes to the model or to either LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings then consumes the bits under the object lock and updates only
 * the views they select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class CommentActivityBinding extends CommentBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views fill indexes 3 to 11 of the bindings array. Indexes 0 to 2 are the root,
        // titleText and loadingView, which carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.page_title_img, 4);
        sViewsWithIds.put(R.id.page_title, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.comment_rcy, 7);
        sViewsWithIds.put(R.id.comment_top, 8);
        sViewsWithIds.put(R.id.input_bar, 9);
        sViewsWithIds.put(R.id.input_avatar, 10);
        sViewsWithIds.put(R.id.input_post, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommentActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one past the highest index used, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array entries are passed in the order CommentBindingBase's constructor declares, not in
        // index order; for example bindings[7], the comment list, comes first.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the three views with expressions had tags to clear; setRootTag then lets the root
        // be mapped back to this binding.
        this.titleText.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // Leaves just bit 0x8 set, which both masks 0xd and 0xe include, so the first pass binds
        // the title and the loading state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Accepts id 36 only and returns false for any other. A non-null value of a different
        // class throws ClassCastException at the cast.
        boolean variableSet = true;
        // 36 is the id of the viewModel variable
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.comment.CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.comment.CommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so replacing the model re-reads commentInput and commentCount
            // and moves both observers to the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is commentInput and slot 1 is commentCount, as registered in executeBindings. A
        // true result leads the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the title dirty; other ids
        // return false.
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
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock keeps bits set by a concurrent
        // change for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        // A local copy keeps one model for the whole pass even if setViewModel runs meanwhile.
        com.brarotia.club.module.comment.CommentViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        java.lang.String viewModelTitleGetValue = null;
        int viewModelCountGetValueInt = 0;
        java.lang.Integer viewModelCountGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8. Example: commentCount changes and sets only 0x2; 0x2 & 0xd is
            // 0, so the text is left alone and only bindLoadingState runs.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentInput
                    viewModelTitle = viewModel.getCommentInput();
                }
                // Passing null here, when there is no model, drops the observer from an earlier
                // model's commentInput.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.commentInput.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentCount
                    viewModelCount = viewModel.getCommentCount();
                }
                updateLiveDataRegistration(1, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.commentCount.getValue()
                    viewModelCountGetValue = viewModelCount.getValue();
                }

                // A missing count, from any null along the way, becomes 0.
                viewModelCountGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model or an unset value, setText receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCountGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.commentInput
        flag 1 (0x2L): viewModel.commentCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
