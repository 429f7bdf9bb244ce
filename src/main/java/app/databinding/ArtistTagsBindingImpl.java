/*
 * Holds an artist item for a layout whose root is a ConstraintLayout with one id-mapped child, the
 * tag group. The public constructor walks the view tree into a two-slot array. The private
 * constructor hands slot 1 to the base class and keeps slot 0 as the root. invalidateAll then sets
 * a dirty bit and requests a rebind, and executeBindings only clears the flags because no
 * expression reads the artist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.module.topic.response.ArtistsItem;

public class ArtistTagsBindingImpl extends ArtistTagsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the tag group's id to slot 1 of the bindings array; slot 0 is the root, which is
        // why mapBindings is told there are 2 slots.
        sViewsWithIds.put(R.id.topicTags, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 (every bit set) so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ArtistTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    /**
     * Only stores the artist; it sets no dirty bit and requests no rebind.
     */
    public void setArtist(@Nullable ArtistsItem Artist) {
        this.mArtist = Artist;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings true until the next executeBindings resets
            // it.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    private ArtistTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brarotia.club.view.TagGroupLayout) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false so the caller knows
        // nothing was set.
        if (4 == variableId) {
            setArtist((ArtistsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
