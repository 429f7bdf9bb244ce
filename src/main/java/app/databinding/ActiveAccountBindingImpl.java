/*
 * Implements ActiveAccountBinding. The constructor maps the inflated view tree into an array,
 * hands the four identified views to the parent, and tags the root with this binding. The layout
 * declares no variables and no observed fields, so a bind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;

public class ActiveAccountBindingImpl extends ActiveAccountBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The numbers are slots in the array that mapBindings fills. Slot 0 is the root, found by its
    // layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.active_account_hint, 1);
    sViewsWithIds.put(R.id.login_back_login, 2);
    sViewsWithIds.put(R.id.login_register_next, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActiveAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array length: the root plus four views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActiveAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, so onFieldChange never receives a slot to handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (Toolbar) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root view; setRootTag then makes the root point at this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // With no variables, 0x1 is the only flag and stands for a full refresh.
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
    // No variables exist, so every id returns false.
    boolean variableSet = true;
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
      // No view is written, so a pass only clears the flag and makes hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }
}
