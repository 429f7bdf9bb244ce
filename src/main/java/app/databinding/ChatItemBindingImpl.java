/*
 * Binds a chat row layout onto ItemHomeChatChildBinding's fields. Unlike the other rows here, the
 * root ShapeConstraintLayout is passed to the superclass as rootLayout rather than kept in a
 * private field. It goes along with the avatar, bubble, name and time views. The layout has no
 * variables, so setVariable returns false for every id and executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public class ChatItemBindingImpl extends ItemHomeChatChildBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These ids fill slots 1 to 4. Slot 0, the root, is found by its tag, which gives mapBindings
    // its count of 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.bubble, 2);
    sViewsWithIds.put(R.id.name_text, 3);
    sViewsWithIds.put(R.id.time_text, 4);
  }

  /**
   * Initialised to -1, so a pending rebind is reported from construction on.
   */
  private long mDirtyFlags = -1;

  public ChatItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ChatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShapeConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ShapeTextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    // rootLayout is the superclass field filled from slot 0, so its binding tag is cleared through
    // that field.
    this.rootLayout.setTag(null);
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
