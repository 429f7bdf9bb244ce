/*
 * Base binding that adds only a bindable PlaceholderUtils slot and no views. Subclasses must
 * assign the field themselves.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.utils.PlaceholderUtils;

public abstract class ViewModelBinding2 extends ViewDataBinding {

    @Bindable
    protected PlaceholderUtils viewModel;

    protected ViewModelBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
