/*
 * Concrete binding for one feedback option row, where a FeedbackItem drives a CheckBox's checked
 * state and the text beside it. setFeedback stores the item, sets dirty bit 0x1, notifies property
 * id 32 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags; if either bit is set, it reads isChecked and getContent and pushes both values to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarotia.club.module.feedback.FeedbackItem;

public class FeedbackOptionBinding extends ItemReasonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // No id table is needed because all three slots, the root and both bound views, are filled
        // through their binding tags.
        VIEW_IDS = null;
    }

    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout root;

    public FeedbackOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    public void setFeedback(@Nullable FeedbackItem feedback) {
        this.feedback = feedback;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentTextJava = null;
        // These defaults apply when feedback is null: the box ends up unchecked and the text is
        // cleared.
        boolean feedbackCheckedJavaLangBooleanFalse = false;
        FeedbackItem feedback = this.feedback;

        if (((dirtyFlags & 0x3L) != 0)) {
                if (feedback != null) {
                    // read feedback.isChecked()
                    feedbackCheckedJavaLangBooleanFalse = feedback.isChecked();
                    // read feedback.getContent()
                    contentTextJava = feedback.getContent();
                }
        }
        // Example: setFeedback on a row that is already bound makes the flags 0x1, and 0x1 & 0x3
        // is nonzero, so the checked state and the content text are both written again, even if
        // only one of them changed.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, feedbackCheckedJavaLangBooleanFalse);
            TextViewBindingAdapter.setText(this.contentText, contentTextJava);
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private FeedbackOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Both views lose their binding tags once they are mapped, along with the root.
        this.checkBox.setTag(null);
        this.contentText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 32, the id that setFeedback notifies; any other id returns false and
        // stores nothing.
        if (32 == variableId) {
            setFeedback((FeedbackItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
