/*
 * Implements ActivityFeedbackWebViewBinding. The constructor maps the root and four views found by
 * id into an array, passes the four views to the parent in order, and tags the root with this
 * binding. setViewModel and setVariable with id 36 store the model, raise a property change and
 * schedule a rebind. executeBindings only clears the flags, because no view reads the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.module.feedback.viewmodel.WebFeedbackViewModel;
import com.brarotia.club.view.LoadingView;
import wendu.dsbridge.DWebView;

public class ActivityFeedbackWebViewBindingImpl extends ActivityFeedbackWebViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers 1 to 4 must match the bindings[] indices cast in the private constructor
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.web_view, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityFeedbackWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array length: the root in slot 0 plus four views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityFeedbackWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, so no LiveData or observable is watched and onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LoadingView) bindings[2]
        , (Toolbar) bindings[3]
        , (DWebView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root so the tree is not taken as unbound. setRootTag then links
    // the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-refresh bit and 0x1 the view-model bit. This assignment drops any pending
      // model bit.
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
    // 36 is the only id this binding handles. A non-null argument of another type throws
    // ClassCastException at the cast.
    if (36 == variableId) {
      setViewModel((WebFeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WebFeedbackViewModel viewModel) {
    // The field is written before the flag is set. A pass that runs in between clears the flag
    // without reading the field, so the order has no visible effect.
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
      // Reset under the lock that setViewModel also takes, so a concurrent set either lands before
      // the reset or leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
  }
}
