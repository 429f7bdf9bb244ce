/*
 * Binds a membership item. Slot 0 is the root LinearLayout, kept locally, and slots 1 to 5 hold
 * the card base LinearLayout and four text views passed to MembershipItemBaseBinding. setItem
 * stores the MembershipState and ORs in bit 0x1, invalidateAll sets 0x2, and both call
 * requestRebind. executeBindings clears both bits without writing to any view, so the stored item
 * is only read back through getItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import membership.MembershipState;

public class MembershipItemBinding extends MembershipItemBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_base, 1);
    sViewsWithIds.put(R.id.tv_paset, 2);
    sViewsWithIds.put(R.id.tv_present_amt, 3);
    sViewsWithIds.put(R.id.tv_show, 4);
    sViewsWithIds.put(R.id.tv_time_remain_view, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public MembershipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MembershipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]);
    // The root is kept here, separate from card_base in slot 1.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment overwrites any 0x1 from setItem. The outcome is the same either way,
      // since executeBindings never checks which bit is set.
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
    // Rejects every id, so the item has to be set with setItem.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MembershipState item) {
    this.item = item;
    synchronized (this) {
      // Example: calling setItem after construction but before the first pass leaves the flags at
      // 0x3, and the next pass clears both to 0.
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
