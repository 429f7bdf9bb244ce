/*
 * Binds the name of a TopicLabelBean to the row's one data-bound TextView. Setting the bean or
 * calling invalidateAll sets bits in mDirtyFlags and asks ViewDataBinding for a rebind.
 * executeBindings later copies and clears those bits under the lock and, if either bit is set,
 * writes the name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.module.topic.response.TopicLabelBean;

/**
 * Binds the ranked topic row (item_hot_discussion_topic): the topic's name from topicLabel; the adapter
 * sets the picture, the club names, the rank and the counts.
 */
public class BaseTopicLabelBindingImpl extends BaseTopicLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // mapBindings puts each view with these ids into the given slot of the six-slot bindings
    // array. Slots 0 and 1 are absent here because the root and the name TextView are found by
    // their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_image, 2);
    sViewsWithIds.put(R.id.club_names_text, 3);
    sViewsWithIds.put(R.id.index_text, 4);
    sViewsWithIds.put(R.id.stats_text, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor's
   * invalidateAll. Bit 0x1 means topicLabel changed and bit 0x2 means a full rebind.
   */
  private long mDirtyFlags = -1;

  public BaseTopicLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BaseTopicLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , null
        , null
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    // Only id 14, the same id setTopicLabel passes to notifyPropertyChanged, is accepted. Any
    // other id returns false, so callers know the variable is not part of this layout.
    if (14 == variableId) {
      setTopicLabel((TopicLabelBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTopicLabel(@Nullable TopicLabelBean topicLabel) {
    this.topicLabel = topicLabel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TopicLabelBean topicLabel = this.topicLabel;
    String topicLabelName = null;
    // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the
    // text is written even with no bean. A null topicLabel leaves topicLabelName null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (topicLabel != null) {
        topicLabelName = topicLabel.getName();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, topicLabelName);
    }
  }
}
