/*
 * Binds a topic label item: the label's name goes into a TextView kept by this class, while the
 * two ImageViews found by id are handed to the BaseTopicLabelBinding superclass. setTopicLabel,
 * also reached through setVariable with id 14, stores the label, sets dirty bit 0x1, notifies
 * listeners and requests a rebind. executeBindings later takes and clears the dirty bits under a
 * lock. If bit 0x1 or 0x2 was set, it writes the label's name into the TextView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ItemTopicLabelsBindingImpl extends BaseTopicLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // labelsAvatar and labelIcon are found by id into slots 2 and 3. labelText has no entry
        // here and fills slot 1 through its binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.labelsAvatar, 2);
        sViewsWithIds.put(R.id.labelIcon, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView labelText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTopicLabelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed because the highest index used is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTopicLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The labelIcon view in slot 3 goes first and the labelsAvatar view in slot 2 second,
        // following the superclass's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , null, null, null, null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit for a full refresh. It is distinct from 0x1, which setTopicLabel
                // sets, and both fall inside the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This id must match the one passed to notifyPropertyChanged in setTopicLabel.
            if (14 == variableId) {
                setTopicLabel((com.brarotia.club.module.topic.response.TopicLabelBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTopicLabel(@Nullable com.brarotia.club.module.topic.response.TopicLabelBean TopicLabel) {
        this.topicLabel = TopicLabel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to copy and clear the
            // flags, so a change made while bindings run is kept for the next pass instead of
            // being cleared unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next pass are applied together.
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared, so a setTopicLabel that arrives during this
            // pass sets a fresh bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String topicLabelJavaLangStringName = null;
        com.brarotia.club.module.topic.response.TopicLabelBean topicLabel = this.topicLabel;

        // The 0x3 mask covers bit 0x1 from setTopicLabel and bit 0x2 from invalidateAll. For
        // example, after setTopicLabel alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the text
        // is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null topicLabel leaves the name null, so the TextView is given null text.
                if (topicLabel != null) {
                    // read topicLabel.name
                    topicLabelJavaLangStringName = topicLabel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the text
            // the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, topicLabelJavaLangStringName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
