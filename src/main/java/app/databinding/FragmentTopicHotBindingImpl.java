/*
 * Concrete binding for a layout whose root LinearLayout holds a loading view, a SmartRefreshLayout
 * and a RecyclerView, each found by id. setViewModel, and setVariable with id 36, store a
 * TopicViewModel, set a dirty bit and request a rebind. executeBindings reads no fields, pushes
 * nothing into the views and only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.topic.viewmodel.TopicViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentTopicHotBindingImpl extends FragmentTopicHotBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 must match the casts in the private constructor. Slot 0 is the root, which is
    // why mapBindings gets a size of 4.
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentTopicHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentTopicHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0 no LiveData is registered, and onFieldChange returns false for
    // every id.
    super(bindingComponent, root, 0
        , (LoadingView) bindings[1]
        , (SmartRefreshLayout) bindings[2]
        , (RecyclerView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidate bit and is separate from the 0x1 that setViewModel ORs in.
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
    // Any other id leaves the binding unchanged and returns false.
    if (36 == variableId) {
      setViewModel((TopicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TopicViewModel viewModel) {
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
