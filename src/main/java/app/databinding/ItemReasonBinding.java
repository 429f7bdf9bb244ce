/*
 * Exposes a check box and a text view for one feedback reason row, plus a bindable FeedbackItem.
 * Subclasses set the item through setFeedback, and getFeedback returns it, possibly null.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.feedback.FeedbackItem;

public abstract class ItemReasonBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView contentText;
    /**
     * Written only by subclasses. getFeedback returns it unchanged, or null before any item is
     * set.
     */
    @Bindable
    protected FeedbackItem feedback;

    protected ItemReasonBinding(Object bindingComponent, View root, int localFieldCount,
                               CheckBox checkBox, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.contentText = contentText;
    }

    public abstract void setFeedback(@Nullable FeedbackItem feedback);

    @Nullable
    public FeedbackItem getFeedback() {
        return feedback;
    }
}
