/*
 * Binds the actor list item. mapBindings fills a 6-slot array from the root RelativeLayout and the
 * five ids in viewIdMap. The private constructor passes the avatar, indicators, name and border
 * views to the base class. setVariable routes variable id 4 to setArtist, while executeBindings
 * evaluates nothing and only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import com.brarotia.club.module.topic.response.ArtistsItem;

public class ActorItemBinding extends ActorItemBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long pendingFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.actor_select_border, 1);
        viewIdMap.put(R.id.actor_avatar, 2);
        viewIdMap.put(R.id.actor_live_indicator, 3);
        viewIdMap.put(R.id.actor_select_indicator, 4);
        viewIdMap.put(R.id.actor_name, 5);
    }

    public ActorItemBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 6 slots: index 0 is the root and indices 1 to 5 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 marks a full invalidation. Any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
                pendingFlags = 2;
        }
        requestRebind();
    }

    private ActorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The arguments follow the base class's parameter order, not slot order. Slot 2 (avatar)
        // comes first and slot 1 (select border) fourth.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setArtist(@Nullable ArtistsItem artist) {
        this.artist = artist;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and a non-null value that is not an ArtistsItem makes the cast
        // throw. Any other id returns false, so the caller knows the variable does not belong to
        // this binding.
        if (4 == variableId) {
            setArtist((com.brarotia.club.module.topic.response.ArtistsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
