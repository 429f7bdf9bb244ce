/*
 * Binds a post detail layout to PostBinding by handing it the title text, post list and toolbar,
 * with the root LinearLayout kept in slot 0. Its only variable is a PostViewModel under id 36.
 * setViewModel raises bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings clears the bits without writing any view.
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
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.post.PostViewModel;

public class PostDetailBinding extends PostBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three ids for slots 1 to 3, with slot 0 taken by the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.post_list, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 reports pending bindings until the first pass clears them.
   */
  private long mDirtyFlags = -1;

  public PostDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no LiveData or observable is tracked, and the three views are passed
    // in the superclass parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        , (Toolbar) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root tag is cleared and setRootTag attaches the binding before invalidateAll queues the
    // first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Id 36 is sent to setViewModel, and every other id returns false without storing anything.
    if (36 == variableId) {
      setViewModel((PostViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PostViewModel viewModel) {
    // The model is stored first and bit 0x1 raised under the lock. Listeners are then notified
    // with id 36, and a pass is requested.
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
    // Only the dirty word is reset here, and no view reads the view model.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
