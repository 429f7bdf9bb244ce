/*
 * Binds the personal info settings screen. The constructor resolves nine views, and the only
 * data-driven one is the loading view, whose state follows the view model's emptyViewVisibility
 * LiveData. Setting the view model marks one dirty bit. executeBindings then reads the LiveData,
 * registers it as observed field 0 and passes its integer value to
 * BindingAdapters.bindLoadingState. Later changes to that LiveData come back through onFieldChange
 * and onDataChanged, which set another dirty bit so that the next rebind reads the value again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 个人信息界面<br>
 */
public class PersonalInfoBinding extends SettingPersonalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1, the root and the loading view, are found by tag rather than by id, so
        // they do not appear here.
        sViewsWithIds.put(com.brarotia.club.R.id.toolbar, 2);
        sViewsWithIds.put(com.brarotia.club.R.id.block_main_user_info, 3);
        sViewsWithIds.put(com.brarotia.club.R.id.main_avatar, 4);
        sViewsWithIds.put(com.brarotia.club.R.id.main_nickname, 5);
        sViewsWithIds.put(com.brarotia.club.R.id.title_already_joined_club, 6);
        sViewsWithIds.put(com.brarotia.club.R.id.multi_club_hint, 7);
        sViewsWithIds.put(com.brarotia.club.R.id.rcy_joined_clubs, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The bits are 0x1 when the observed LiveData changed, 0x2 when the view model changed and 0x4
     * for a full invalidation. The constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PersonalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. It matches the single LiveData that
        // executeBindings registers under field 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (com.brarotia.club.view.LoadingView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (TextView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (37 == variableId) {
            setSettingViewModel((com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingViewModel(@Nullable com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel settingViewModel) {
        this.mSettingViewModel = settingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered observable, the emptyViewVisibility LiveData, and
                // the cast relies on that registration.
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataChanged, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that a LiveData update reports. Returning true
            // tells the base class to request a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dataBindingDirtyFlags;
        synchronized (this) {
            dataBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel settingViewModel = this.mSettingViewModel;
        int dataChangedGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> settingViewModelEmptyViewVisibility = null;

        // Mask 0x7 means any of the three bits causes the value to be read again. For example, a
        // LiveData update sets 0x1, and 0x1 & 0x7 = 1.
        if ((dataBindingDirtyFlags & 0x7L) != 0) {

                if (settingViewModel != null) {
                    // read settingViewModel.emptyViewVisibility
                    settingViewModelEmptyViewVisibility = settingViewModel.getEmptyViewVisibility();
                }
                // This is called even when the LiveData is null, so that a LiveData from an
                // earlier view model stops being observed. With a non-null value, the binding
                // observes it under field 0.
                updateLiveDataRegistration(0, settingViewModelEmptyViewVisibility);


                // safeUnbox turns a null Integer into 0, so a missing view model, a null LiveData
                // or an unset value all bind state 0.
                if (settingViewModelEmptyViewVisibility != null) {
                    // read settingViewModel.emptyViewVisibility.getValue()
                    dataChangedGetValue = ViewDataBinding.safeUnbox(settingViewModelEmptyViewVisibility.getValue());
                }
        }
        if ((dataBindingDirtyFlags & 0x7L) != 0) {
            com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, dataChangedGetValue);
        }
    }
}
