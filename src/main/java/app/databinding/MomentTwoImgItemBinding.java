/*
 * Connects a two-image moment item to BaseMomentTwoImgItemBinding by casting twenty id-mapped
 * views out of one inflated layout and passing them up in slot order. The root LinearLayout sits
 * in slot 0 and is kept privately. A single dirty-flag word under the instance lock tracks pending
 * work. setBean raises bit 0x1, invalidateAll resets the word to 0x2, both request a rebind, and
 * executeBindings zeroes the word.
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
import com.brarotia.club.module.club.bean.MomentTwoImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

public class MomentTwoImgItemBinding extends BaseMomentTwoImgItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 20 come from this id table. Slot 0 is reserved for the root layout, so the table
    // never uses it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.badges_layout, 2);
    sViewsWithIds.put(R.id.blur_view, 3);
    sViewsWithIds.put(R.id.club_name_text, 4);
    sViewsWithIds.put(R.id.collect_button, 5);
    sViewsWithIds.put(R.id.collect_count_text, 6);
    sViewsWithIds.put(R.id.collect_icon, 7);
    sViewsWithIds.put(R.id.comment_button, 8);
    sViewsWithIds.put(R.id.comment_count_text, 9);
    sViewsWithIds.put(R.id.container, 10);
    sViewsWithIds.put(R.id.content_text, 11);
    sViewsWithIds.put(R.id.image_view0, 12);
    sViewsWithIds.put(R.id.image_view1, 13);
    sViewsWithIds.put(R.id.like_button, 14);
    sViewsWithIds.put(R.id.like_count_text, 15);
    sViewsWithIds.put(R.id.like_icon, 16);
    sViewsWithIds.put(R.id.role_tag, 17);
    sViewsWithIds.put(R.id.time_text, 18);
    sViewsWithIds.put(R.id.topics_view, 19);
    sViewsWithIds.put(R.id.unlock_view, 20);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The initial -1 sets all bits, so a pending binding is reported from construction onward.
   */
  private long mDirtyFlags = -1;

  public MomentTwoImgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots cover the root plus the twenty ids listed above, and the highest slot used is 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private MomentTwoImgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is registered. Several neighbouring arguments
    // share a type, such as the TextViews in slots 4 to 6, so passing them in the wrong order
    // would still compile but put the wrong view in a field.
    super(bindingComponent, root, 0
        , (AvatarView) bindings[1]
        , (LinearLayout) bindings[2]
        , (BlurView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TagGroupLayout) bindings[19]
        , (View) bindings[20]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root tag and calling setRootTag must both happen before invalidateAll, which
    // queues the first binding pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any earlier bits with the full-rebind bit 0x2.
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
    // Variable id 8 goes to setBean, and every other id yields false. Passing an object that is
    // not a MomentTwoImgBean fails on the cast.
    if (8 == variableId) {
      setBean((MomentTwoImgBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable MomentTwoImgBean bean) {
    // Assigning the field before setting bit 0x1 under the lock means the rebind requested
    // afterwards reads this bean, and notifyPropertyChanged(8) reports the change to listeners.
    this.bean = bean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass writes nothing to the views and simply resets the dirty word to 0.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
