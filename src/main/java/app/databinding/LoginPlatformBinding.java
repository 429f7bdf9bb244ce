/*
 * Binds a sign-in screen layout that carries no data variables. A static table assigns each view
 * id a slot, and mapBindings fills a 12-slot array from the root. The constructor then passes the
 * views to InputFormBinding in the order that class takes them. dirtyFlags only records whether
 * the first pass has run: invalidateAll sets it, and executeBindings clears it without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.brarotia.club.R;

public class LoginPlatformBinding extends InputFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slots 1 through 11 come from these ids and slot 0 is the root layout, giving the 12
        // entries asked for in the public constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.login_other_platform_skip, 2);
        viewIds.put(R.id.login_other_platform_name, 3);
        viewIds.put(R.id.login_other_platform_avatar, 4);
        viewIds.put(R.id.login_other_platform_hint, 5);
        viewIds.put(R.id.login_other_platform_next, 6);
        viewIds.put(R.id.bind_number_layout, 7);
        viewIds.put(R.id.login_number_input_begin, 8);
        viewIds.put(R.id.login_number_input_content, 9);
        viewIds.put(R.id.input_clear, 10);
        viewIds.put(R.id.input_error_hint, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout10;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the flag to 1.
     */
    private long dirtyFlags = -1;

    public LoginPlatformBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 12, includes, viewIds));

    }

    private LoginPlatformBinding(
            DataBindingComponent   bindingComponent,
            View root, Object[] bindings) {

        // The slot read for each argument must match the table above. The argument order follows
        // the superclass constructor, not the slot numbers. A local field count of 0 means nothing
        // is observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7],
                (ImageView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[8],
                (TextInputEditText) bindings[9],
                (ImageView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[3],
                (ImageView) bindings[6], (TextView) bindings[2],
                (Toolbar) bindings[1]);

        rootLayout10 = (ConstraintLayout) bindings[0];
        rootLayout10.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            return dirtyFlags != 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Returns true for every id without storing anything, as the binding holds no variables.
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {

        // No field is ever registered, so there is never a change to handle.
        return false;
    }

}
