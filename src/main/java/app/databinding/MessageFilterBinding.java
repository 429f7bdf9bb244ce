/*
 * Binds a layout whose root LinearLayout is slot 0, kept in mboundView0. Thirteen id views are
 * passed to MessageFilterBindingBase: LinearLayout rows, ImageView switches, a status TextView and
 * a Toolbar. The id table lists the 13 ids in alphabetical order and gives them slots 1 to 13,
 * which is also the order the superclass receives them in. Nothing is bound from variables. The
 * single dirty bit, 0x1, is set by invalidateAll and cleared by executeBindings, and setVariable
 * rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;

public class MessageFilterBinding extends MessageFilterBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Example: R.id.like_row maps to 5, so mapBindings puts that view in bindings[5], which is
    // passed as the likeRow argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_row, 1);
    sViewsWithIds.put(R.id.first_switch, 2);
    sViewsWithIds.put(R.id.fourth_row, 3);
    sViewsWithIds.put(R.id.fourth_switch, 4);
    sViewsWithIds.put(R.id.like_row, 5);
    sViewsWithIds.put(R.id.like_switch, 6);
    // permission_row has no switch paired with it, so the row and switch slots stop alternating
    // here.
    sViewsWithIds.put(R.id.permission_row, 7);
    sViewsWithIds.put(R.id.second_row, 8);
    sViewsWithIds.put(R.id.second_switch, 9);
    sViewsWithIds.put(R.id.status_text, 10);
    sViewsWithIds.put(R.id.third_row, 11);
    sViewsWithIds.put(R.id.third_switch, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public MessageFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root plus 13 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private MessageFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, so onFieldChange never sees a change.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[11]
        , (ImageView) bindings[12]
        , (Toolbar) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves 0x1 pending until the first pass clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Returns false for every id; this class has no variable setter.
    variableSet = false;
    return variableSet;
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
