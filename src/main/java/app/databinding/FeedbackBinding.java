/*
 * Holds the feedback screen's views for FragmentFeedbackBinding without binding any data. The view
 * model is stored, but no expression reads it, so executeBindings only clears the dirty bits. The
 * constructor maps the layout into ten slots, hands slots 1 to 9 to the superclass and keeps the
 * root ConstraintLayout itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brarotia.club.R;

public class FeedbackBinding extends FragmentFeedbackBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the bindings array; slot 0 is the root, found without
        // an id.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.feedback_msg_title, 2);
        viewIds.put(R.id.feedback_msg_input, 3);
        viewIds.put(R.id.feedback_msg_input_hint, 4);
        viewIds.put(R.id.upload_img, 5);
        viewIds.put(R.id.upload_content_img, 6);
        viewIds.put(R.id.img_delete, 7);
        viewIds.put(R.id.feedback_email, 8);
        viewIds.put(R.id.login_other_platform_next, 9);
    }
    @NonNull private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FeedbackBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private FeedbackBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no LiveData or observable is watched; the casts fail with
        // ClassCastException if the layout's views have other types.
        super(
                bindingComponent,
                root,
                0,
                (EditText) bindings[8],
                (EditText) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[9],
                (Toolbar) bindings[1],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit 0x2 is the only one ever set; it keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags = 0x2L;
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
        // Id 36 is the sole accepted variable; any other id returns false.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.feedback.FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable com.brarotia.club.module.feedback.FeedbackViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, so assigning a view model changes nothing on
        // screen.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so clearing the bits is the whole pass.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
