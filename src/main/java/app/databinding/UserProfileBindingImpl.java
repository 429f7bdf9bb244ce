/*
 * Binding for a user profile header with eleven id'd views: name, avatar, VIP image, info and
 * footer layouts, bio, the follow, fans and likes texts, and an edit image. The CommentItem is set
 * only through setUserInfo, which stores it, raises bit 0x1 and queues a rebind. executeBindings
 * clears the flags without writing to any view, and setVariable refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.view.AvatarView;
import comment.model.CommentItem;

public class UserProfileBindingImpl extends UserProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot order matches the base constructor's parameter order, so each cast in the private
    // constructor lines up with its id; slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_name, 1);
    sViewsWithIds.put(R.id.avatar_view, 2);
    sViewsWithIds.put(R.id.image_vip, 3);
    sViewsWithIds.put(R.id.layout_info, 4);
    sViewsWithIds.put(R.id.text_bio, 5);
    sViewsWithIds.put(R.id.layout_root, 6);
    sViewsWithIds.put(R.id.layout_footer, 7);
    sViewsWithIds.put(R.id.text_follow, 8);
    sViewsWithIds.put(R.id.text_fans, 9);
    sViewsWithIds.put(R.id.text_likes, 10);
    sViewsWithIds.put(R.id.image_edit, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits stay set until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1;

  public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at 0 plus the eleven id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AvatarView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]);
    this.mboundView0 = (LinearLayout) bindings[0];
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
    // Every id is refused, so userInfo cannot be set by id.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable CommentItem userInfo) {
    // The item is stored before the flag is raised, so the queued pass reads it. No property
    // change is notified.
    this.userInfo = userInfo;
    synchronized (this) {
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
