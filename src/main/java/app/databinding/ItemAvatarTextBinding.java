/*
 * Binds an avatar-and-text item layout on top of ItemHeaderBinding. mapBindings fills three slots:
 * the ConstraintLayout root at 0, the avatar ImageView at 1 and the TextView at 2. The private
 * constructor casts them and passes them to the superclass. Variable id 9 accepts a chat text bean
 * and stores it in mViewModel, and every other id is rejected. Storing the bean marks nothing
 * dirty, and executeBindings only clears the flags, so the views are not updated from the bean in
 * this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ItemAvatarTextBinding extends ItemHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.item_avatar, 1);
        viewIds.put(R.id.item_text, 2);
    }

    private long dirtyFlags = -1L;

    public ItemAvatarTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private ItemAvatarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // rootLayout is a superclass field assigned by the super call above, so this line must
        // come after it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, dropping any bits that were already pending.
                dirtyFlags = 0x2L;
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
        // 9 is the binding variable id of the item
        if (9 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id 9;
            // any other id makes the method return false.
            setItem((chat.ChatInLeftTextBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable chat.ChatInLeftTextBean Item) {
        // Writes the superclass field mViewModel without setting dirtyFlags or requesting a
        // rebind.
        this.mViewModel = Item;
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
