/*
 * Binds a story detail layout: its 16 id-bearing views, from title and cover to comment list and
 * toolbar, are found once and passed as typed fields to the superclass constructor. The only
 * variable is the view model under id 36, accepted by setVariable and setViewModel, and each
 * raises a dirty bit and requests a rebind. executeBindings then only clears mDirtyFlags. It
 * writes nothing to the views, and no LiveData is observed.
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
import com.brarotia.club.module.detail.viewmodel.StoryDetailViewModel;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoryDetailBindingImpl extends StoryDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers are positions in the bindings array. Slot 0 is the root, so the 16 ids run from
    // 1 to 16, which gives the array size of 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.comment_layout, 3);
    sViewsWithIds.put(R.id.comment_count, 4);
    sViewsWithIds.put(R.id.like_icon, 5);
    sViewsWithIds.put(R.id.like_layout, 6);
    sViewsWithIds.put(R.id.like_count, 7);
    sViewsWithIds.put(R.id.share_icon, 8);
    sViewsWithIds.put(R.id.share_layout, 9);
    sViewsWithIds.put(R.id.content_layout, 10);
    sViewsWithIds.put(R.id.loading_view, 11);
    sViewsWithIds.put(R.id.refresh_layout, 12);
    sViewsWithIds.put(R.id.bottom_layout, 13);
    sViewsWithIds.put(R.id.comment_list, 14);
    sViewsWithIds.put(R.id.author_name, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Dirty bits: 0x1 means the view model was replaced and 0x2 means a full invalidate. The value
   * -1 marks everything dirty until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1;

  public StoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private StoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (LoadingView) bindings[11]
        , (SmartRefreshLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (RecyclerView) bindings[14]
        , (TextView) bindings[15]
        , (Toolbar) bindings[16]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits rather than adding to them, so a pending 0x1 is dropped. Apart
      // from executeBindings clearing them, only hasPendingBindings reads these bits.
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
    // 36 is the same id that setViewModel announces through notifyPropertyChanged. Any other id is
    // reported as not set.
    if (36 == variableId) {
      setViewModel((StoryDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StoryDetailViewModel viewModel) {
    // The field is written first, then 0x1 is ORed in under the lock, which keeps any 0x2 already
    // pending.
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
