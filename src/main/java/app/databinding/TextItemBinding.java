/*
 * Binds a section header row whose root view is itself a TextView showing the letter of an
 * AreaSectionHeader. setViewModel or setVariable stores the header, sets a dirty bit and schedules
 * a rebind. executeBindings then copies getLetter() into the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.area.code.AreaSectionHeader;

/**
 * 头部文字<br>
 */
public class TextItemBinding extends ViewModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because the only view is the root, which mapBindings finds by its tag, so the
     * array has one slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView titleView;
    private long mDirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed to the base class; the TextView is kept in this class instead.
        super(bindingComponent, root, 0
        );
        this.titleView = (android.widget.TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and 0x1 is the view model bit, and either one passes the
            // 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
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
        if (6 == variableId) {
            setViewModel((app.area.code.AreaSectionHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AreaSectionHeader viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dataBindingDirtyFlags;
        synchronized (this) {
            dataBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.area.code.AreaSectionHeader viewModel = this.mViewModel;
        java.lang.String viewModelLetter = null;

        // For example, a new header set after a bind makes the flags 0x1, and 0x1 & 0x3 = 1, so
        // the letter is read. A null view model leaves the letter null, and that null is written
        // to the title.
        if ((dataBindingDirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.letter
                    viewModelLetter = viewModel.getLetter();
                }
        }
        if ((dataBindingDirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelLetter);
        }
    }
}
