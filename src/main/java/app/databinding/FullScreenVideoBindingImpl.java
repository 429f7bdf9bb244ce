/*
 * Binds a full-screen video layout: the LinearLayout root, a ConstraintLayout under layout_root
 * and a FullScreenCoverVideo under video_view, passed to FullScreenVideoBinding. The video model
 * is the one value it takes, and only through setVideoModel, which stores it, marks bit 0x1 and
 * asks for a rebind. executeBindings then clears all flags without reading the model, so no view
 * is updated from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.module.video.VideoPlayerViewModel;
import com.brarotia.club.view.video.FullScreenCoverVideo;

public class FullScreenVideoBindingImpl extends FullScreenVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Three slots: the root at 0, layout_root at 1, video_view at 2.
    sViewsWithIds.put(R.id.layout_root, 1);
    sViewsWithIds.put(R.id.video_view, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FullScreenVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FullScreenVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (FullScreenCoverVideo) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the bit invalidateAll uses, separate from the 0x1 bit that setVideoModel sets;
      // either makes hasPendingBindings true.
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
    // Returns false for every id, so the video model cannot be set by variable id; callers must
    // use setVideoModel.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setVideoModel(@Nullable VideoPlayerViewModel videoModel) {
    this.videoModel = videoModel;
    synchronized (this) {
      // OR keeps any bit already set: after invalidateAll (0x2) a call here gives 0x3 until
      // executeBindings resets it.
      mDirtyFlags |= 0x1L;
    }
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
