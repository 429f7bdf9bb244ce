/*
 * Wires up the topic-publishing screen's seventeen views: sixteen are found by id and passed to
 * the base class, and the root relative layout is kept here. There is a view model variable but no
 * bound expression, so executeBindings only clears the dirty flag, onFieldChange reports no change
 * and nothing is observed. setVariable accepts only the view model id and stores the reference.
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

public class PublishTopicBindingImpl extends PublishTopicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        // These ids fill slots 1 to 16 in declaration order; slot 0 of the 17-slot array is the
        // root.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.top_bar_layout, 1);
        sparseIntArray.put(R.id.topBar, 2);
        sparseIntArray.put(R.id.publish_topic_cancel, 3);
        sparseIntArray.put(R.id.publish_topic_next_step, 4);
        sparseIntArray.put(R.id.select_topic_tags, 5);
        sparseIntArray.put(R.id.publish_topic_content, 6);
        sparseIntArray.put(R.id.above_pan_layout, 7);
        sparseIntArray.put(R.id.first_img, 8);
        sparseIntArray.put(R.id.img_delete, 9);
        sparseIntArray.put(R.id.second_img, 10);
        sparseIntArray.put(R.id.multi_image_number, 11);
        sparseIntArray.put(R.id.add_topic_images, 12);
        sparseIntArray.put(R.id.publish_topic_actor_recycler, 13);
        sparseIntArray.put(R.id.labelsScrollView, 14);
        sparseIntArray.put(R.id.publish_topic_topics_tag, 15);
        sparseIntArray.put(R.id.load_more_img, 16);
    }
    /**
     * All bits are set until the first executeBindings, so hasPendingBindings starts out true.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout3;

    public PublishTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, sparseIntArray));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the single invalidate bit before asking for a rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the view model's id; for any other id nothing is stored and false is returned.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel viewModel) {
        // Only the field is written; no dirty bit is set and no rebind is requested, because no
        // view here reads the model.
        this.viewModel = viewModel;
    }

    private PublishTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // the first argument is slot 7 (above_pan_layout), and the last two are slots 2 and 1, the
        // top bar and its layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.brarotia.club.view.TagLayoutHorizontalScrollView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.brarotia.club.view.SingleLineTagGroupLayout) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (com.brarotia.club.view.TagGroupLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is kept here rather than passed up. Its mapping tag is cleared, and the binding
        // is then attached to the root view.
        this.rootLayout3 = (RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
