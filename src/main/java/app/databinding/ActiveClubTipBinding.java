/*
 * Binds a layout that has no data variables. The constructor maps six views by slot, hands five of
 * them to the TipViewBinding base, keeps the root, and schedules one pass. Nothing is observed or
 * bound, so each rebind pass only clears the pending flag. The flag word exists so that
 * hasPendingBindings reports true from construction until that first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ActiveClubTipBinding extends TipViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings builds. Slot 0 is the root, so
    // ids start at 1 and the array size passed below is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.circle_bg_view, 1);
    sViewsWithIds.put(R.id.tipAvatarIv, 2);
    sViewsWithIds.put(R.id.tip_title, 3);
    sViewsWithIds.put(R.id.tip_desc, 4);
    sViewsWithIds.put(R.id.activeClub, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ActiveClubTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActiveClubTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes views in its own parameter order, not slot order: slot 5, then 1, 2, 4 and 3.
    // A local field count of zero means no observables are tracked.
    super(bindingComponent, root, 0, (TextView) bindings[5],
        (View) bindings[1], (ImageView) bindings[2],
        (TextView) bindings[4],
        (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound; only the pending flag is cleared.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
