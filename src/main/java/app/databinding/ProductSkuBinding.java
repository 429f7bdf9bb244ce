/*
 * Maps the six views of a SKU item layout into ItemCoinSkuBinding. mapBindings puts the
 * ConstraintLayout root at slot 0 and the five listed ids at slots 1 to 5. The private constructor
 * passes them to the superclass in that class's parameter order. Nothing is bound from data, so
 * the dirty bit set by invalidateAll is simply cleared by the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ProductSkuBinding extends ItemCoinSkuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.price, 1);
        viewIds.put(R.id.giveaway, 2);
        viewIds.put(R.id.sku_title, 3);
        viewIds.put(R.id.echo_value, 4);
        viewIds.put(R.id.echo_unit, 5);
    }

    private long dirtyFlags = -1L;

    public ProductSkuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five entries in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private ProductSkuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the view in slot 5 goes first, the price in
        // slot 1 fourth, the root fifth, and the LinearLayout in slot 3 last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        // rootLayout was assigned by the super call from slot 0; its layout tag is cleared so the
        // tag is free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites dirtyFlags with 0x1, so hasPendingBindings returns true until the
                // next executeBindings.
                dirtyFlags = 0x1L;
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
            // Returns true for any id and ignores the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
