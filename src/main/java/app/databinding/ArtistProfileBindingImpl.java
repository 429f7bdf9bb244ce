/*
 * Binds an artist profile layout's views to an ArtistProfileViewModel, driving the toolbar and the
 * page loading view from one observed integer load state. The constructor resolves the views into
 * an array, hands them to the base class and calls invalidateAll to schedule a first pass. Setters
 * and LiveData callbacks only set bits in mDirtyFlags under the object lock. executeBindings then
 * takes and clears those bits, re-reads the load state and pushes it into both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.view.LoadingView;

public class ArtistProfileBindingImpl extends ArtistProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are not in this map; those views are found by their layout tags, which the
        // constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.artist_view_pager, 4);
        sViewsWithIds.put(R.id.club_appbar, 5);
        sViewsWithIds.put(R.id.club_background, 6);
        sViewsWithIds.put(R.id.club_info, 7);
        sViewsWithIds.put(R.id.club_name, 8);
        sViewsWithIds.put(R.id.desc_block, 9);
        sViewsWithIds.put(R.id.desc_tv, 10);
        sViewsWithIds.put(R.id.artist_follow, 11);
        sViewsWithIds.put(R.id.img_artist_follow, 12);
        sViewsWithIds.put(R.id.tv_artist_follow, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.club_title, 15);
        sViewsWithIds.put(R.id.club_chat, 16);
        sViewsWithIds.put(R.id.club_indicator, 17);
    }

    public ArtistProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, one past the highest slot 17 used in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ArtistProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields: slot 0 holds the load-state LiveData. Each slot
        // is cast to the type the base class expects, so a view type change in the layout fails
        // here with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (LoadingView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        this.toolbar.setTag(null);
        this.pageLoadingView.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x8, which lies in both masks
        // executeBindings tests, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier pending bits are dropped, since 0x8 alone selects
                // every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 goes to setLoadingView and 36 to setViewModel; any other id returns false, telling
        // the caller this layout has no such variable.
        if (15 == variableId) {
            setLoadingView((LoadingView) variable);
        }
        else if (36 == variableId) {
            setViewModel((com.brarotia.club.module.profile.viewmodel.ArtistProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setLoadingView(@Nullable LoadingView LoadingView) {
        this.loadingView = LoadingView;
    }
    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.profile.viewmodel.ArtistProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // For example 0x4 & 0xd = 0x4, so the next pass re-reads the load state from the new
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingState, int fieldId) {
        // Field id 0, a change of the whole LiveData value, sets bit 0x1 and returns true so the
        // base class schedules a rebind; other ids return false.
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
        // Taking and zeroing the flags under one lock lets a change arriving mid-pass set fresh
        // bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoadingState = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = 0;
        boolean viewModelLoadingStateNot0 = false;
        com.brarotia.club.module.profile.viewmodel.ArtistProfileViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0x1, 0x4 and 0x8: a load-state change, a new view model or
            // invalidateAll.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        ViewModelLoadingState = viewModel.getLoadState();
                    }
                    // Runs even with a null view model, so slot 0 stops observing the previous
                    // model's LiveData.
                    updateLiveDataRegistration(0, ViewModelLoadingState);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadingState != null ? ViewModelLoadingState.getValue() : null);


                    // read safeUnbox(viewModel.loadingState.getValue()) != 0
                    viewModelLoadingStateNot0 = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue != 0;
            }
        }
        // Uses the same mask as the read step. A null view model, LiveData or value unboxes to 0,
        // so bindVisible gets false and bindLoadingState gets 0, while a state of 2 gives true and
        // 2.
        if ((dirtyFlags & 0xdL) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindVisible(this.toolbar, viewModelLoadingStateNot0);
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.pageLoadingView, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
