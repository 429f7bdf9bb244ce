/*
 * Holds the settings screen's views for FragmentSettingBinding: twenty-five id-mapped views plus
 * the root, with no variables or observed data. invalidateAll sets the single flag and
 * executeBindings just clears it. After construction, the views keep the state they were inflated
 * with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brarotia.club.R;

public class SettingsBinding extends FragmentSettingBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the bindings array; slot 0 is the root
        // ConstraintLayout, located without an id.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.setting_account_security, 2);
        viewIds.put(R.id.space_line_1, 3);
        viewIds.put(R.id.setting_account_push, 4);
        viewIds.put(R.id.space_line_2, 5);
        viewIds.put(R.id.setting_account_identity, 6);
        viewIds.put(R.id.space_line_2_1, 7);
        viewIds.put(R.id.setting_user_privacy, 8);
        viewIds.put(R.id.space_line_3, 9);
        viewIds.put(R.id.setting_teenager_mode, 10);
        viewIds.put(R.id.space_line_4, 11);
        viewIds.put(R.id.setting_scan, 12);
        viewIds.put(R.id.space_line_5, 13);
        viewIds.put(R.id.setting_cache, 14);
        viewIds.put(R.id.setting_cache_hint, 15);
        viewIds.put(R.id.space_line_6, 16);
        viewIds.put(R.id.setting_version, 17);
        viewIds.put(R.id.setting_version_hint, 18);
        viewIds.put(R.id.space_line_7, 19);
        viewIds.put(R.id.setting_third_party_info, 20);
        viewIds.put(R.id.space_line_8, 21);
        viewIds.put(R.id.setting_collected_personal_information, 22);
        viewIds.put(R.id.space_line_9, 23);
        viewIds.put(R.id.setting_about, 24);
        viewIds.put(R.id.setting_exit_login, 25);
    }
    @NonNull private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public SettingsBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-six slots: the root at 0 plus the ids above, which end at slot 25.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 26, includedLayouts, viewIds));
    }

    private SettingsBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. The setting_ entries
        // go in as LinearLayout, the two hints and the exit label as TextView, and the space lines
        // as plain View. A view whose layout type differs fails here with ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[14],
                (TextView) bindings[15],
                (LinearLayout) bindings[22],
                (TextView) bindings[25],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[17],
                (TextView) bindings[18],
                (View) bindings[3],
                (View) bindings[5],
                (View) bindings[7],
                (View) bindings[9],
                (View) bindings[11],
                (View) bindings[13],
                (View) bindings[16],
                (View) bindings[19],
                (View) bindings[21],
                (View) bindings[23],
                (Toolbar) bindings[1]);
        // The root at slot 0 is kept here because the superclass receives only the id-mapped
        // views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, so hasPendingBindings is true from construction until the
            // first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, although nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag completes the pass.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
