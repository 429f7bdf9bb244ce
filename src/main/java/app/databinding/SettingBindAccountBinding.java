/*
 * Binds an account-linking settings screen to a SettingBindViewModel. A phone number row and three
 * platform rows each show a text and an icon: the text is driven by a bound flag plus a display
 * string or nickname, and the icon by the bound flag alone. Eight LiveData are observed in slots 0
 * to 7, each with its own dirty bit equal to 1 << slot, plus 0x100 for a new view model and 0x200
 * for a full invalidation. executeBindings reads only the LiveData pairs whose bits are set and
 * then calls the SettingBindAdapters setter for each view whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.SettingBindAdapters;

import com.brarotia.club.R;

public class SettingBindAccountBinding extends FragmentSettingSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id occupy slots 9 to 22. Slots 1 to 8 are the text and icon views whose
        // tags are cleared in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.bind_number_block, 10);
        sViewsWithIds.put(R.id.bind_number_title, 11);
        sViewsWithIds.put(R.id.space_line_0, 12);
        sViewsWithIds.put(R.id.bind_we_chat_block, 13);
        sViewsWithIds.put(R.id.bind_we_chat_title, 14);
        sViewsWithIds.put(R.id.space_line_1, 15);
        sViewsWithIds.put(R.id.bind_sina_block, 16);
        sViewsWithIds.put(R.id.bind_sina_title, 17);
        sViewsWithIds.put(R.id.space_line_2, 18);
        sViewsWithIds.put(R.id.bind_qq_block, 19);
        sViewsWithIds.put(R.id.bind_qq_title, 20);
        sViewsWithIds.put(R.id.space_line_3, 21);
        sViewsWithIds.put(R.id.delete_account, 22);
    }

    public SettingBindAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root, eight views found by tag and fourteen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SettingBindAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable field slots, one per LiveData read in executeBindings. The
        // arguments follow the superclass's parameter order, so slot numbers jump around in this
        // list.
        super(bindingComponent, root, 8
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[21]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
        );
        // Clears tags on the eight views the adapters write to, and then on the root.
        this.numberText.setTag(null);
        this.numberIcon.setTag(null);
        this.qqText.setTag(null);
        this.qqIcon.setTag(null);
        this.sinaText.setTag(null);
        this.sinaIcon.setTag(null);
        this.wechatText.setTag(null);
        this.wechatIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 lies inside every mask tested in executeBindings (0x3ff, 0x309, 0x312, 0x344,
            // 0x3a0 and the four icon masks), so the first pass reads all eight LiveData and sets
            // all eight views.
            mDirtyFlags = 0x200L;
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
        // Id 36 is the only variable accepted, and other ids are reported as not set.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.setting.viewmodel.SettingBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.setting.viewmodel.SettingBindViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is also in every mask, so a new view model re-reads and re-registers all eight
            // LiveData and refreshes every view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot-to-bit table: 0 platformOne nickname 0x1, 1 platformThree bound 0x2, 2 phone
        // display 0x4, 3 platformOne bound 0x8, 4 platformThree nickname 0x10, 5 platformTwo bound
        // 0x20, 6 phone bind status 0x40, 7 platformTwo nickname 0x80. This order follows the
        // registration calls in executeBindings, not the rows on screen.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlatformOneNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPlatformThreeBound((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPlatformOneBound((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPlatformThreeNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPlatformTwoBound((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneBindStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPlatformTwoNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlatformOneNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlatformOneNickName, int fieldId) {
        // LiveData changes arrive with fieldId 0. The handler sets its bit and returns true so the
        // base class schedules a rebind, and the seven handlers below repeat this with their own
        // bits.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlatformThreeBound(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlatformThreeBound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlatformOneBound(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlatformOneBound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlatformThreeNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlatformThreeNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlatformTwoBound(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlatformTwoBound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneBindStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhoneBindStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlatformTwoNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlatformTwoNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelPhoneDisplayGetValue = null;
        boolean viewModelPhoneBindStatusGetValue = false;
        java.lang.String viewModelPlatformOneNickNameGetValue = null;
        boolean viewModelPlatformOneBoundGetValue = false;
        java.lang.String viewModelPlatformTwoNickNameGetValue = null;
        boolean viewModelPlatformTwoBoundGetValue = false;
        java.lang.String viewModelPlatformThreeNickNameGetValue = null;
        boolean viewModelPlatformThreeBoundGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneDisplay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhoneBindStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlatformOneNickName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlatformOneBound = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlatformTwoNickName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlatformTwoBound = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlatformThreeNickName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlatformThreeBound = null;
        com.brarotia.club.module.setting.viewmodel.SettingBindViewModel viewModel = this.viewModel;

        synchronized (this) {
            // Takes and clears the flags under the lock, so a LiveData change during the view
            // updates sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3ff covers all ten bits. Each inner block then tests its own pair of data bits plus
        // 0x100 and 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x309 = 0x200 | 0x100 | 0x8 | 0x1, matching platformOne's bound flag (slot 3) or
            // nickname (slot 0). Both are read together because the text setter needs both values.
            if ((dirtyFlags & 0x309L) != 0) {
                if (viewModel != null) {
                    // read viewModel.platformOneNickName
                    viewModelPlatformOneNickName = viewModel.getPlatformOneNickName();
                    // read viewModel.platformOneBound
                    viewModelPlatformOneBound = viewModel.getPlatformOneBound();
                }
                // With no view model these are null, and registering null drops any observer left
                // on a previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelPlatformOneNickName);
                updateLiveDataRegistration(3, viewModelPlatformOneBound);
                if (viewModelPlatformOneNickName != null) {
                    viewModelPlatformOneNickNameGetValue = viewModelPlatformOneNickName.getValue();
                }
                // A missing LiveData or value unboxes to false, and that false is what the
                // adapters receive.
                viewModelPlatformOneBoundGetValue = ViewDataBinding.safeUnbox(viewModelPlatformOneBound != null ? viewModelPlatformOneBound.getValue() : null);
            }
            // 0x312 matches platformThree's bound flag (slot 1, 0x2) or nickname (slot 4, 0x10),
            // plus the view model and invalidation bits.
            if ((dirtyFlags & 0x312L) != 0) {
                if (viewModel != null) {
                    // read viewModel.platformThreeBound
                    viewModelPlatformThreeBound = viewModel.getPlatformThreeBound();
                    // read viewModel.platformThreeNickName
                    viewModelPlatformThreeNickName = viewModel.getPlatformThreeNickName();
                }
                updateLiveDataRegistration(1, viewModelPlatformThreeBound);
                updateLiveDataRegistration(4, viewModelPlatformThreeNickName);
                // The value is held in a local Boolean and unboxed after the nickname is read. As
                // in the inline form used for the other rows, null gives false.
                java.lang.Boolean platformThreeBound = viewModelPlatformThreeBound != null ? viewModelPlatformThreeBound.getValue() : null;
                if (viewModelPlatformThreeNickName != null) {
                    viewModelPlatformThreeNickNameGetValue = viewModelPlatformThreeNickName.getValue();
                }
                viewModelPlatformThreeBoundGetValue = ViewDataBinding.safeUnbox(platformThreeBound);
            }
            // 0x344 matches the phone bind status (slot 6, 0x40) or the phone display (slot 2,
            // 0x4).
            if ((dirtyFlags & 0x344L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneDisplay
                    viewModelPhoneDisplay = viewModel.getPhoneDisplay();
                    // read viewModel.phoneBindStatus
                    viewModelPhoneBindStatus = viewModel.getPhoneBindStatus();
                }
                updateLiveDataRegistration(2, viewModelPhoneDisplay);
                updateLiveDataRegistration(6, viewModelPhoneBindStatus);
                if (viewModelPhoneDisplay != null) {
                    viewModelPhoneDisplayGetValue = viewModelPhoneDisplay.getValue();
                }
                viewModelPhoneBindStatusGetValue = ViewDataBinding.safeUnbox(viewModelPhoneBindStatus != null ? viewModelPhoneBindStatus.getValue() : null);
            }
            // 0x3a0 matches platformTwo's bound flag (slot 5, 0x20) or nickname (slot 7, 0x80).
            if ((dirtyFlags & 0x3a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.platformTwoBound
                    viewModelPlatformTwoBound = viewModel.getPlatformTwoBound();
                    // read viewModel.platformTwoNickName
                    viewModelPlatformTwoNickName = viewModel.getPlatformTwoNickName();
                }
                updateLiveDataRegistration(5, viewModelPlatformTwoBound);
                updateLiveDataRegistration(7, viewModelPlatformTwoNickName);
                java.lang.Boolean platformTwoBound = viewModelPlatformTwoBound != null ? viewModelPlatformTwoBound.getValue() : null;
                if (viewModelPlatformTwoNickName != null) {
                    viewModelPlatformTwoNickNameGetValue = viewModelPlatformTwoNickName.getValue();
                }
                viewModelPlatformTwoBoundGetValue = ViewDataBinding.safeUnbox(platformTwoBound);
            }
        }
        // Each setter's mask equals or is a subset of the read mask for its pair, so a setter
        // never runs with a default left over from a skipped read.
        if ((dirtyFlags & 0x344L) != 0) {
            SettingBindAdapters.setBindNumberText(this.numberText, viewModelPhoneBindStatusGetValue, viewModelPhoneDisplayGetValue);
        }
        // 0x340 drops the display bit 0x4 because the icon takes only the bind status, so a change
        // to the display string alone leaves the icon untouched.
        if ((dirtyFlags & 0x340L) != 0) {
            SettingBindAdapters.setBindNumberIcon(this.numberIcon, viewModelPhoneBindStatusGetValue);
        }
        // Worked case: platformTwo's nickname LiveData changes and slot 7 sets 0x80. Then 0x80 &
        // 0x3a0 is non-zero, so this text is reset, but 0x80 & 0x320 is 0, so the icon below is
        // skipped.
        if ((dirtyFlags & 0x3a0L) != 0) {
            SettingBindAdapters.setBindQQText(this.qqText, viewModelPlatformTwoBoundGetValue, viewModelPlatformTwoNickNameGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            SettingBindAdapters.setBindQQIcon(this.qqIcon, viewModelPlatformTwoBoundGetValue);
        }
        // 0x312 and 0x302 split platformThree the same way: the text updates on the bound flag or
        // nickname, and the icon only on the bound bit 0x2.
        if ((dirtyFlags & 0x312L) != 0) {
            SettingBindAdapters.setBindSinaText(this.sinaText, viewModelPlatformThreeBoundGetValue, viewModelPlatformThreeNickNameGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            SettingBindAdapters.setBindSinaIcon(this.sinaIcon, viewModelPlatformThreeBoundGetValue);
        }
        // platformOne follows the same split: the text uses 0x309, and the icon uses 0x308, which
        // holds only the bound bit 0x8 among the data bits.
        if ((dirtyFlags & 0x309L) != 0) {
            SettingBindAdapters.setBindWechatText(this.wechatText, viewModelPlatformOneBoundGetValue, viewModelPlatformOneNickNameGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            SettingBindAdapters.setBindWechatIcon(this.wechatIcon, viewModelPlatformOneBoundGetValue);
        }
    }
}
