/*
 * Implements ItemClubFenvenixVipHintBinding for a layout with two text views found by id and one
 * view-model variable. Setting the model through setViewModel or through setVariable with id 36
 * marks a flag and schedules a rebind. The rebind pass writes no view and only clears the flags.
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
import feed.mapper.ListItemViewModel;

public class ActiveVipBinding extends ItemClubFenvenixVipHintBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are cast into the parent's two TextView parameters in that order.
    sViewsWithIds.put(R.id.subtitle_text, 1);
    sViewsWithIds.put(R.id.title_text, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActiveVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root, subtitle_text and title_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActiveVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Flag 1 (0x2) marks a full refresh and flag 0 (0x1) the view model. Assigning the field
      // replaces any pending bits instead of adding to them.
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
    // Id 36 goes to setViewModel. The cast throws ClassCastException for an object of another
    // type, but null passes and clears the model.
    if (36 == variableId) {
      setViewModel((ListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ListItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on id 36 hear of the change before the rebind is scheduled.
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
      // The flags are cleared without being read, because no view depends on them.
      mDirtyFlags = 0;
    }
  }
}
