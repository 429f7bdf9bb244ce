/*
 * Binds the teenager mode layout: seven id-bearing views, from the button to the toolbar, are
 * found once and passed, typed, to the FragmentOpenTeenagerBinding superclass. Its one variable is
 * an OpenTeenagerModelViewModel under id 36, taken through setVariable or setViewModel. Each of
 * these raises a dirty bit and requests a rebind. executeBindings only clears the bits; no view is
 * written and nothing is observed.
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
import com.brarotia.club.module.teenager.viewmodel.OpenTeenagerModelViewModel;

public class TeenagerModeBindingImpl extends FragmentOpenTeenagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 1 to 7 fill the bindings array after the root at 0, which gives the size 8 used in
    // the public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button, 1);
    sViewsWithIds.put(R.id.function_card, 2);
    sViewsWithIds.put(R.id.protect_shield1, 3);
    sViewsWithIds.put(R.id.protect_shield2, 4);
    sViewsWithIds.put(R.id.switch_state_icon, 5);
    sViewsWithIds.put(R.id.switch_state_text, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Dirty bits: 0x1 means the view model was set and 0x2 means a full invalidate. The value is -1
   * until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public TeenagerModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TeenagerModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (Toolbar) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending 0x1 collapses into 0x2.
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
    if (36 == variableId) {
      setViewModel((OpenTeenagerModelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OpenTeenagerModelViewModel viewModel) {
    // Stores the model before ORing in 0x1 and notifying id 36. A pending 0x2 therefore survives,
    // and observers of the property see the new value.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
