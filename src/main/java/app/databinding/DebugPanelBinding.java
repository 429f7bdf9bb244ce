/*
 * Binds a debug panel layout whose views are all found by id and handed to SeekBarFormBinding.
 * There are no variables or expressions, so a binding pass does nothing but clear the dirty flag.
 * The public constructor maps the root into a 15-slot array. The private constructor casts those
 * slots into the superclass fields, keeps the ScrollView root and calls invalidateAll, which marks
 * the binding dirty and asks for a rebind. executeBindings later resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

/**
 * 调试面板的操作
 */
public class DebugPanelBinding extends SeekBarFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollRoot;
    // 记录脏数据
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the ScrollView root, so the ids cover slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debug_root, 1);
        sViewsWithIds.put(R.id.input_edit_buildtime, 2);
        sViewsWithIds.put(R.id.rg, 3);
        sViewsWithIds.put(R.id.rb1, 4);
        sViewsWithIds.put(R.id.rb2, 5);
        sViewsWithIds.put(R.id.rb3, 6);
        sViewsWithIds.put(R.id.input_edit_text, 7);
        sViewsWithIds.put(R.id.input_content_text, 8);
        sViewsWithIds.put(R.id.danmaku_count_in_second, 9);
        sViewsWithIds.put(R.id.danmaku_count_in_second_hint, 10);
        sViewsWithIds.put(R.id.live_send_comment, 11);
        sViewsWithIds.put(R.id.input_max_remind_renew_days, 12);
        sViewsWithIds.put(R.id.confirm_max_remind_renew_days, 13);
        sViewsWithIds.put(R.id.input_edit_duration, 14);
    }

    public DebugPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 plus the fourteen id entries above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 15, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private DebugPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not in index
        // order. Each cast must match the type of the parameter it lands in.
        super(bindingComponent, root, 0, (TextView) bindings[13],
                (AppCompatSeekBar) bindings[9], (TextView) bindings[10],
                (LinearLayout) bindings[1], (EditText) bindings[8],
                (TextView) bindings[2], (EditText) bindings[14],
                (EditText) bindings[7], (EditText) bindings[12],
                (TextView) bindings[11], (RadioButton) bindings[4],
                (RadioButton) bindings[5], (RadioButton) bindings[6],
                (RadioGroup) bindings[3]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Removes the tag left on the root view after mapping.
        this.scrollRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
