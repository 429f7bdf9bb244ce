/*
 * Binds a layout holding an AvatarView, a BlurView, several LinearLayout containers, count and
 * label text views, four ImageViews, icon images and a TagGroupLayout. The id table gives 23 ids
 * slots 1 to 23 in alphabetical order. Slot 0 is the root LinearLayout, kept in mboundView0, and
 * the constructor passes slots 1 to 23 in order to BaseMomentFourImgBinding. setItem stores a
 * MomentFourImgBean and raises bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears
 * both without writing to any view.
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
import com.brarotia.club.module.club.bean.MomentFourImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

public class MomentFourImgBinding extends BaseMomentFourImgBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.badge_container, 2);
    sViewsWithIds.put(R.id.blur_view, 3);
    sViewsWithIds.put(R.id.club_header, 4);
    sViewsWithIds.put(R.id.club_name_text, 5);
    sViewsWithIds.put(R.id.collect_button, 6);
    sViewsWithIds.put(R.id.collect_count_text, 7);
    sViewsWithIds.put(R.id.collect_icon, 8);
    sViewsWithIds.put(R.id.comment_button, 9);
    sViewsWithIds.put(R.id.comment_count_text, 10);
    sViewsWithIds.put(R.id.content_layout, 11);
    sViewsWithIds.put(R.id.content_text, 12);
    // image0 to image3 take consecutive slots 13 to 16, so they reach the superclass as four
    // adjacent ImageView arguments.
    sViewsWithIds.put(R.id.image0, 13);
    sViewsWithIds.put(R.id.image1, 14);
    sViewsWithIds.put(R.id.image2, 15);
    sViewsWithIds.put(R.id.image3, 16);
    sViewsWithIds.put(R.id.like_container, 17);
    sViewsWithIds.put(R.id.like_count_text, 18);
    sViewsWithIds.put(R.id.like_icon, 19);
    sViewsWithIds.put(R.id.menu_button, 20);
    sViewsWithIds.put(R.id.remaining_text, 21);
    sViewsWithIds.put(R.id.time_text, 22);
    sViewsWithIds.put(R.id.topics_view, 23);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public MomentFourImgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots: the root plus 23 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private MomentFourImgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is kept here rather than passed up; the superclass gets only the 23 id views, with no
    // observable fields watched.
    super(bindingComponent, root, 0
        , (AvatarView) bindings[1]
        , (LinearLayout) bindings[2]
        , (BlurView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ImageView) bindings[15]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[17]
        , (TextView) bindings[18]
        , (ImageView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TagGroupLayout) bindings[23]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, and setItem uses 0x1. Plain assignment drops a pending 0x1,
      // which changes nothing since executeBindings ignores which bit is set.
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
    // Every id is rejected, so the item reaches this binding only through setItem.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MomentFourImgBean item) {
    // Stored before the flag is raised, so a pass started by this rebind sees the new item.
    this.item = item;
    synchronized (this) {
      // Example: two setItem calls before a pass both OR in 0x1, so the flags stay 0x1 and one
      // pass clears them, and the field holds the last item.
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
    // The item is not read here; clearing the flags is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
