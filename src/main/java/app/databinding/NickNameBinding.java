/*
 * Holds the five views of a nickname editing screen (toolbar, done button, text input, clear
 * button and tip text) as public fields that callers read directly. The views are found by id
 * through a static slot table, and the root LinearLayout fills slot 0. The layout declares no
 * binding variables, so setVariable rejects every id. The dirty-flag word only records that a full
 * pass is due, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.brarotia.club.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NickNameBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These ids fill slots 1 to 5, and slot 0 holds the root, which is cast separately.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.done_button, 2);
    sViewsWithIds.put(R.id.nick_name_input, 3);
    sViewsWithIds.put(R.id.clear_input_button, 4);
    sViewsWithIds.put(R.id.input_number_tip, 5);
  }

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final ImageView clearInputButton;

  @NonNull
  public final TextView inputNumberTip;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first, so hasPendingBindings is true before any pass has run.
   */
  private long mDirtyFlags = -1;

  public NickNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NickNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 0 leaves no observable slots, matching the onFieldChange that
    // returns false.
    super(bindingComponent, root, 0);
    this.toolbar = (Toolbar) bindings[1];
    this.doneButton = (TextView) bindings[2];
    this.nickNameInput = (EditText) bindings[3];
    this.clearInputButton = (ImageView) bindings[4];
    this.inputNumberTip = (TextView) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared and setRootTag attaches this binding to the root before
    // invalidateAll queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag this binding uses, and it stands for a full rebind.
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
    // No variables exist for this layout, so every id is rejected and the value is ignored.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, and the pass only clears the flag so hasPendingBindings turns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
