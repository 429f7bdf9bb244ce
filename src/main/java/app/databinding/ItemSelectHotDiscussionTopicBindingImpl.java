/*
 * Concrete binding for the topic-label row that maps a LinearLayout root and six child views and
 * stores topicLabel. A bit mask tracks pending passes: 0x1 means topicLabel changed and 0x2 means
 * invalidate-all. Setters and invalidateAll set bits and request a rebind. executeBindings clears
 * the mask without writing any view, so the label data never reaches the texts here.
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
import com.brarotia.club.module.topic.response.TopicLabelBean;

public class ItemSelectHotDiscussionTopicBindingImpl extends ItemSelectHotDiscussionTopicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The private constructor casts slots 1 to 6 in this same order, so changing a value here
    // needs a matching change there.
    sViewsWithIds.put(R.id.name_text, 1);
    sViewsWithIds.put(R.id.label_root, 2);
    sViewsWithIds.put(R.id.count_text, 3);
    sViewsWithIds.put(R.id.icon_image, 4);
    sViewsWithIds.put(R.id.label_text, 5);
    sViewsWithIds.put(R.id.desc_text, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ItemSelectHotDiscussionTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemSelectHotDiscussionTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The generic setter handles no id, so topicLabel can only be set through setTopicLabel.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setTopicLabel(@Nullable TopicLabelBean topicLabel) {
    this.topicLabel = topicLabel;
    synchronized (this) {
      // The OR keeps a pending 0x2 bit. After invalidateAll and then setTopicLabel, the mask is
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
