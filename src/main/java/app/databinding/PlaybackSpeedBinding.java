/*
 * Concrete binding for a playback speed picker with five rows, each made of a block layout, a
 * speed label and a selected marker image. The public constructor maps sixteen slots by view id,
 * and the private one passes all of them, root first, to SpeedOptionBase. No variables are bound,
 * so the dirty flag only marks the first bind as pending between invalidateAll and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class PlaybackSpeedBinding extends SpeedOptionBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Each row takes three consecutive slots in block, label, marker order: speed_2_0 uses
        // slots 1 to 3 and speed_0_5 uses 13 to 15, while slot 0 is the root FrameLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.speed_2_0_block, 1);
        VIEW_IDS.put(R.id.speed_2_0, 2);
        VIEW_IDS.put(R.id.speed_2_0_selected, 3);
        VIEW_IDS.put(R.id.speed_1_5_block, 4);
        VIEW_IDS.put(R.id.speed_1_5, 5);
        VIEW_IDS.put(R.id.speed_1_5_selected, 6);
        VIEW_IDS.put(R.id.speed_1_2_5_block, 7);
        VIEW_IDS.put(R.id.speed_1_2_5, 8);
        VIEW_IDS.put(R.id.speed_1_2_5_selected, 9);
        VIEW_IDS.put(R.id.speed_1_0_block, 10);
        VIEW_IDS.put(R.id.speed_1_0, 11);
        VIEW_IDS.put(R.id.speed_1_0_selected, 12);
        VIEW_IDS.put(R.id.speed_0_5_block, 13);
        VIEW_IDS.put(R.id.speed_0_5, 14);
        VIEW_IDS.put(R.id.speed_0_5_selected, 15);
    }

    private long dirtyFlags = -1;

    public PlaybackSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PlaybackSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // After the root, the base constructor takes the rows from speed_0_5 up to speed_2_0,
            // each as label, block, marker, so the slot indices run downward in groups of three,
            // such as 14, 13, 15 and then 11, 10, 12.
            super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // rootLayout is the only view untagged here, since the other fifteen views were matched by
        // id, not by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;

    }
}
