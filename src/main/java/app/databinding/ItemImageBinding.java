/*
 * Maps the six views of an image item layout into ShapeItemBinding. mapBindings places the root
 * LinearLayout at slot 0 and five listed ids at slots 1 to 5. The private constructor reorders
 * them into the superclass parameter list, where the root arrives as leftLayout. No variables or
 * observable fields exist, so after the first executeBindings clears the single dirty bit,
 * hasPendingBindings returns false until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ItemImageBinding extends ShapeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.item_image_box, 1);
        viewIds.put(R.id.item_image, 2);
        viewIds.put(R.id.item_live_icon, 3);
        viewIds.put(R.id.item_name, 4);
        viewIds.put(R.id.layout_badges, 5);
    }

    private long dirtyFlags = -1L;

    public ItemImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: slot 0 for the root and slots 1 to 5 from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: the image in slot 2 comes first, the shape box
        // in slot 1 second, and the root in slot 0 third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        // leftLayout is the superclass field that received the root LinearLayout from slot 0.
        this.leftLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; executeBindings resets it to 0.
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
            // Reports true for every variableId even though nothing is stored.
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
