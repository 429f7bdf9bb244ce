/*
 * Binds a hot-discussion topic screen. The constructor maps the inflated layout to fourteen views
 * found by id plus the root, and accepts one variable, a HotDiscussionTopicViewModel. Setting the
 * model or invalidating marks bits in mDirtyFlags and schedules a rebind; executeBindings then
 * clears those bits and writes no view values.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotDiscussionTopicBindingImpl extends HotDiscussionTopicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to the array slot its view lands in after mapBindings. Slot 0 is the root
    // LinearLayout, which has no entry here, so 14 ids plus the root give the array size of 15
    // used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.topic_list, 2);
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
    sViewsWithIds.put(R.id.refresh_layout, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.tab_layout, 8);
    sViewsWithIds.put(R.id.footer_layout, 9);
    sViewsWithIds.put(R.id.icon_image, 10);
    sViewsWithIds.put(R.id.count_text, 11);
    sViewsWithIds.put(R.id.action_layout, 12);
    sViewsWithIds.put(R.id.action_icon, 13);
    sViewsWithIds.put(R.id.description_text, 14);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidate; the -1 start value is replaced by
   * 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public HotDiscussionTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private HotDiscussionTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the parent constructor's parameters; for example slot 3 goes to a
    // ConstraintLayout and slot 7 to the Toolbar, and a mismatched cast throws ClassCastException
    // at inflation.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (LoadingView) bindings[4]
        , (SmartRefreshLayout) bindings[5]
        , (TextView) bindings[6]
        , (Toolbar) bindings[7]
        , (LinearLayout) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root was found through its binding tag, not an id; clearing that tag after mapping
    // leaves the view's tag free for other code.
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
    // 36 is the variable id for the view model, the same id setViewModel passes to
    // notifyPropertyChanged. Any other id returns false so callers can tell the variable was not
    // taken, and a non-null object of another type under id 36 fails the cast.
    if (36 == variableId) {
      setViewModel((HotDiscussionTopicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HotDiscussionTopicViewModel viewModel) {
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
