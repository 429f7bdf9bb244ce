/*
 * Binds a layout whose only mapped view is a RecyclerView to an artists data bean, on top of
 * ArtistsListBinding. The public constructor has ViewDataBinding.mapBindings fill a one-slot view
 * array. The private constructor casts slot 0 to the RecyclerView, hands it to the superclass and
 * then calls invalidateAll to schedule the first rebind. Only variable id 1 is accepted. Storing
 * that bean marks nothing dirty, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ArtistsBinding extends ArtistsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = null;
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ArtistsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of view slots mapBindings fills; both static tables are null, so no
        // view is looked up by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }
    private ArtistsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.artistList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 1 is the binding variable id of the artists
        if (1 == variableId) {
            setArtists((com.brarotia.club.module.topic.response.ArtistsDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArtists(@Nullable com.brarotia.club.module.topic.response.ArtistsDataBean Artists) {
        // Stores the bean only; dirtyFlags and requestRebind are untouched, so this call alone
        // schedules no rebind.
        this.mArtists = Artists;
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
