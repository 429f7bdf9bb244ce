/*
 * Binds an account settings screen to AccountSettingsBinding by casting ten id-mapped views, from
 * check boxes and text to a toolbar, and passing them to the superclass. The root LinearLayout is
 * kept privately in slot 0. The layout has no variables. The dirty-flag word only marks a pending
 * full pass, which clears it and writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;

public class PayBinding extends AccountSettingsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids take slots 1 to 10 in the order the superclass constructor expects, and slot 0 is
    // left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.agree_check_box, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.phone_layout, 4);
    sViewsWithIds.put(R.id.send_code_text, 5);
    sViewsWithIds.put(R.id.remember_check_box, 6);
    sViewsWithIds.put(R.id.email_layout, 7);
    sViewsWithIds.put(R.id.password_layout, 8);
    sViewsWithIds.put(R.id.forgot_text, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 marks every bit dirty, so a pending binding is reported right after construction.
   */
  private long mDirtyFlags = -1;

  public PayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: one for the root plus ten listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observables are tracked. Slots 1 and 6 are both CheckBox and slots 7 and 8 both
    // LinearLayout, so reordering these arguments would compile but swap the views.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (CheckBox) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (Toolbar) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root tag and calling setRootTag link the root to this binding, then
    // invalidateAll schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag 0x1 requests a full pass.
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
    // Every variable id is rejected because the layout declares none.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass has nothing to bind and only zeroes the flags.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
