/*
 * Binds a layout whose root is a ShapeConstraintLayout holding an icon, a title, an avatar, a name
 * and a badge, with no variables. mapBindings fills seven slots from sViewsWithIds and the root's
 * binding tag. The private constructor passes them to AvatarItemBinding in that class's parameter
 * order. The root goes second and becomes its container field. A dirty flag, set by invalidateAll
 * and cleared by executeBindings, is the only other state.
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
import com.hjq.shape.layout.ShapeConstraintLayout;

public class AvatarItemBindingImpl extends AvatarItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids use slots 1 and 3 to 6, leaving 2 without an entry. mapBindings still gets 7, one
    // past the highest slot, 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.avatar, 4);
    sViewsWithIds.put(R.id.name, 5);
    sViewsWithIds.put(R.id.badge, 6);
  }

  private long mDirtyFlags = -1;

  public AvatarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. The root from slot 0 comes
    // second, and slot 2 is never passed.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ShapeConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]);
    // The root's tag is cleared through container, which the superclass constructor has just set
    // from slot 0.
    this.container.setTag(null);
    setRootTag(root);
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
    // No variable is declared, so the result is false for every id.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view reads data, so the pass only sets the flag to zero.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
