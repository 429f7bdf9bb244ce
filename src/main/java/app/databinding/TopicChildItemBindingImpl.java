/*
 * Shows a TopicItem's name in a label. setItem stores the item and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings snapshots and clears the flags, and when either bit is set it writes
 * item.getName() into labelTextView. The icon and cover views go to the base class and are not
 * bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class TopicChildItemBindingImpl extends TopicChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long pendingFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelTextView;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.labelIcon, 2);
        viewIdMap.put(R.id.labelCover, 3);
    }

    public TopicChildItemBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    @Override
    public void setItem(@Nullable com.brarotia.club.module.topic.response.TopicItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 marks the item as changed; executeBindings checks it together with the
            // invalidate bit 0x2.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        com.brarotia.club.module.topic.response.TopicItem item = this.item;
        java.lang.String itemName = null;
        // 0x3 means item set (0x1) or invalidateAll (0x2). For example, setItem alone gives 0x1,
        // and 0x1 & 0x3 = 0x1, so the name is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves itemName null, and that null is passed on to setText.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTextView, itemName);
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
                pendingFlags = 2;
        }
        requestRebind();
    }

    private TopicChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // There are 0 observer slots. Slot 3 (cover) is passed before slot 2 (icon) to follow the
        // base class's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelTextView = (TextView) bindings[1];
        // Clears the tag after mapBindings has used it to find this view.
        this.labelTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 matches the id used by notifyPropertyChanged in setItem. A non-null value that is not
        // a TopicItem makes the cast throw.
        if (14 == variableId) {
            setItem((com.brarotia.club.module.topic.response.TopicItem) variable);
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
