/*
 * Maps the views of a post item layout into a UserInfoBinding and takes a ReplyItem as its view
 * model, but binds no expressions. setVariable and setViewModel store the item and raise a dirty
 * bit, and executeBindings only clears the flags, so every pass leaves the views as the layout
 * inflated them.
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
import com.brarotia.club.view.AvatarView;
import comment.model.ReplyItem;

public class ClubPostItemBinding extends UserInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 are found by view id, while slot 0, the root ConstraintLayout, is found by its
    // binding tag; that is why mapBindings is given 10 slots.
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.badge_view, 2);
    sViewsWithIds.put(R.id.info_layout, 3);
    sViewsWithIds.put(R.id.name_view, 4);
    sViewsWithIds.put(R.id.tag_layout, 5);
    sViewsWithIds.put(R.id.tag_view, 6);
    sViewsWithIds.put(R.id.desc_view, 7);
    sViewsWithIds.put(R.id.count_view, 8);
    sViewsWithIds.put(R.id.action_view, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  public ClubPostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ClubPostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed-field slots, so no LiveData can be registered, and onFieldChange returns false
    // for any slot.
    super(bindingComponent, root, 0
        , (AvatarView) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]);
    this.rootLayout.setTag(null);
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
    // Only id 36 is accepted; a value that is not a ReplyItem fails the cast with a
    // ClassCastException.
    if (36 == variableId) {
      setViewModel((ReplyItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReplyItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written, so a new ReplyItem or invalidateAll only causes a pass that resets the
    // flags and makes hasPendingBindings false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
