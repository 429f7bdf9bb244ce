/*
 * Holds only a bindable AreaSectionHeader variable and no views. A concrete subclass implements
 * setViewModel to fill the protected field, and the getter reads it back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {
    @Bindable
    protected app.area.code.AreaSectionHeader mViewModel;

    /**
     * There are no view fields, so only the component, root and observable slot count go to the
     * base class.
     */
    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable app.area.code.AreaSectionHeader ViewModel);

    /**
     * Returns null until setViewModel stores a value.
     */
    @Nullable
    public app.area.code.AreaSectionHeader getViewModel() {
        return mViewModel;
    }
}
