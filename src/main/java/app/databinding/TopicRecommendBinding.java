/*
 * Shows two recommended topics, writing each topic's name and a post-count label into four text
 * views from a pair of topic objects. setViewModel stores the pair, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads the pair's first and second entries, builds the
 * labels and sets all four texts together. The other views (two topic boxes with icons, pictures
 * and user rows, plus a filter list) are only located and handed to the base binding. Nothing is
 * observed, so the texts change only after setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;
import feed.mapper.TopicLabelPair;

public class TopicRecommendBinding extends MemberInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // 帖子相关--推荐话题
    public TopicRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: 0 is the root, 1 to 4 are the four bound text views found through
        // binding tags, and 5 to 18 come from the ids listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19,
                sIncludes, sViewsWithIds));
    }

    private TopicRecommendBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Slots 5 to 18 go to the base constructor in its own parameter order; the root and the
        // four bound text views stay private to this class.
        super(bindingComponent, root, 0, (LinearLayout) bindings[18], (LinearLayout) bindings[5]
                , (View) bindings[7], (ConstraintLayout) bindings[6], (ImageView) bindings[9], (ImageView) bindings[11], (TextView) bindings[8]
                , (LinearLayout) bindings[10], (View) bindings[13], (ConstraintLayout) bindings[12], (ImageView) bindings[15]
                , (ImageView) bindings[17], (TextView) bindings[14], (LinearLayout) bindings[16]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Binding tags on the expression-bound views are cleared once they are mapped.
        this.topicRecommended1Name = (android.widget.TextView) bindings[1];
        this.topicRecommended1Name.setTag(null);
        this.topicRecommended1Count = (android.widget.TextView) bindings[2];
        this.topicRecommended1Count.setTag(null);
        this.topicRecommended2Name = (android.widget.TextView) bindings[3];
        this.topicRecommended2Name.setTag(null);
        this.topicRecommended2Count = (android.widget.TextView) bindings[4];
        this.topicRecommended2Count.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topic_recommended, 5);
        sViewsWithIds.put(R.id.topic_recommended1_box, 6);
        sViewsWithIds.put(R.id.topic_recommended1, 7);
        sViewsWithIds.put(R.id.topic_recommended1_type, 8);
        sViewsWithIds.put(R.id.topic_recommended1_icon, 9);
        sViewsWithIds.put(R.id.topic_recommended1_users, 10);
        sViewsWithIds.put(R.id.topic_recommended1_picture, 11);
        sViewsWithIds.put(R.id.topic_recommended2_box, 12);
        sViewsWithIds.put(R.id.topic_recommended2, 13);
        sViewsWithIds.put(R.id.topic_recommended2_type, 14);
        sViewsWithIds.put(R.id.topic_recommended2_icon, 15);
        sViewsWithIds.put(R.id.topic_recommended2_users, 16);
        sViewsWithIds.put(R.id.topic_recommended2_picture, 17);
        sViewsWithIds.put(R.id.filter_btn_list, 18);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView topicRecommended1Name;
    @NonNull
    private final TextView topicRecommended1Count;
    @NonNull
    private final TextView topicRecommended2Name;
    @NonNull
    private final TextView topicRecommended2Count;


    /**
     * Starts at -1 so the first pass sees every bit, including 0x1, and fills the texts even
     * before a pair is set.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full invalidate re-evaluates all four texts from
            // the current pair.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Property 18 is notified for observers of this variable; requestRebind schedules the pass
     * rather than running it at once.
     */
    @Override
    public void setViewModel(@Nullable TopicLabelPair ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, and the pass then works on the local copy
        // outside it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicLabelPair viewModel = this.viewModel;

        int viewModelFirstFirstContentCount = 0;
        java.lang.String viewModelFirstFirstName = null;
        com.brarotia.club.module.topic.response.TopicLabelBean first = null;
        com.brarotia.club.module.topic.response.TopicLabelBean viewModelSecondFirst = null;
        int viewModelSecondFirstContentCount = 0;
        java.lang.String viewModelSecondFirstName = null;
        java.lang.String viewModelSecondFirstContentCountJavaLangIntegerToString个帖子 = null;
        java.lang.String viewModelFirstFirstContentCountJavaLangIntegerToString个帖子 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null pair leaves both topics null, and the next checks then keep null names
                // and zero counts.
                if (viewModel != null) {
                    // read viewModel.first
                    first = viewModel.getFirst();
                    // read viewModel.second
                    viewModelSecondFirst = viewModel.getSecond();
                }


                if (first != null) {
                    // read viewModel.first.contentCount
                    viewModelFirstFirstContentCount = first.getContent_count();
                    // read viewModel.first.name
                    viewModelFirstFirstName = first.getName();
                }
                if (viewModelSecondFirst != null) {
                    // read viewModel.second.name
                    viewModelSecondFirstName = viewModelSecondFirst.getName();
                    // read viewModel.second.contentCount
                    viewModelSecondFirstContentCount = viewModelSecondFirst.getContent_count();
                }


                // read (viewModel.second.contentCount) + 帖子
                viewModelSecondFirstContentCountJavaLangIntegerToString个帖子 = (viewModelSecondFirstContentCount) + ("帖子");
                // read (viewModel.first.contentCount) + 帖子
                viewModelFirstFirstContentCountJavaLangIntegerToString个帖子 = (viewModelFirstFirstContentCount) + ("帖子");
        }
        // Each label joins the int count and the literal suffix 帖子, so a count of 12 gives 12帖子,
        // and a missing topic gives 0帖子 beside a null name.
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are set in one step from the same snapshot of the pair.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicRecommended1Name, viewModelFirstFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicRecommended1Count, viewModelFirstFirstContentCountJavaLangIntegerToString个帖子);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicRecommended2Name, viewModelSecondFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicRecommended2Count, viewModelSecondFirstContentCountJavaLangIntegerToString个帖子);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 18 is cast to the pair type and passed to setViewModel; any other id returns
        // false.
        if (18 == variableId) {
            setViewModel((TopicLabelPair) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
