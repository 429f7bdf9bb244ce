/*
 * Binds a TopicLabelBean's name into a text view next to an icon. The icon is found by id and
 * passed to the base class. The text view has no id entry, so it is located by its binding tag and
 * held here. setLabel stores the label and raises bit 0x1, and executeBindings writes the name
 * whenever 0x1 or the full-rebind bit 0x2 is set.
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

public class TopicLabelBindingImpl extends TopicLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_icon, 1);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  private long mDirtyFlags = -1;

  public TopicLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root at 0, the icon at 1 by id, and the label text at 2 by binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TopicLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    // Its binding tag is cleared once it is found, as for the root.
    this.mboundView2.setTag(null);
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
    // Every id is refused; setLabel is the only way in.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLabel(@Nullable TopicLabelBean label) {
    this.label = label;
    synchronized (this) {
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The label's name, as the tag row shows it.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null label passes null, so the text is cleared. For example, setLabel(null) sets 0x1,
      // 0x1 & 0x3 is non-zero, and the text view gets null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, label != null ? label.getName() : null);
    }
  }
}
