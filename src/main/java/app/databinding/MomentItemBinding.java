/*
 * Connects a one-image moment list item to ItemClubMomentOneImageBinding by filling the
 * superclass's nineteen view fields from one inflated layout whose root is a LinearLayout. The
 * static table gives each view id a slot, the public constructor has mapBindings fill a 20-entry
 * array, and the private constructor casts each entry in slot order. One dirty-flag word, guarded
 * by the instance lock, is the only shared state. setBean and invalidateAll set bits in it and
 * request a rebind, and executeBindings clears it.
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
import com.brarotia.club.module.club.bean.MomentOneImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

public class MomentItemBinding extends ItemClubMomentOneImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id from the layout to its slot in the bindings array. Slot 0 is not
    // listed because it holds the root layout, which is cast separately below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.badge_container, 2);
    sViewsWithIds.put(R.id.blur_container, 3);
    sViewsWithIds.put(R.id.blur_view, 4);
    sViewsWithIds.put(R.id.club_info_view, 5);
    sViewsWithIds.put(R.id.club_name_view, 6);
    sViewsWithIds.put(R.id.collect_button, 7);
    sViewsWithIds.put(R.id.collect_count, 8);
    sViewsWithIds.put(R.id.collect_icon, 9);
    sViewsWithIds.put(R.id.comment_button, 10);
    sViewsWithIds.put(R.id.comment_count, 11);
    sViewsWithIds.put(R.id.image_view, 12);
    sViewsWithIds.put(R.id.input_content_view, 13);
    sViewsWithIds.put(R.id.like_container, 14);
    sViewsWithIds.put(R.id.like_count, 15);
    sViewsWithIds.put(R.id.like_icon, 16);
    sViewsWithIds.put(R.id.overflow_view, 17);
    sViewsWithIds.put(R.id.time_view, 18);
    sViewsWithIds.put(R.id.topics_view, 19);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
   * constructor's invalidateAll narrows the word to 0x2.
   */
  private long mDirtyFlags = -1;

  public MomentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the slot count: the root in slot 0 plus the nineteen ids in slots 1 to 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private MomentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are tracked, which is why onFieldChange
    // returns false. The casts run in slot order and must line up with the superclass parameter
    // order, and a view of another type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (AvatarView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (BlurView) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ImageView) bindings[12]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]
        , (View) bindings[17]
        , (TextView) bindings[18]
        , (TagGroupLayout) bindings[19]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag links the root view to this binding.
    // invalidateAll comes last, so the first pass is scheduled only after every field is assigned.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, and 0x1 is the one setBean adds.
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
    // Only id 8 is accepted. Any other id returns false so the caller knows the variable is not
    // part of this layout, and a value of the wrong type throws ClassCastException.
    if (8 == variableId) {
      setBean((MomentOneImgBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable MomentOneImgBean bean) {
    // The bean is stored before the bit is raised, so the pass queued by requestRebind sees the
    // new value. notifyPropertyChanged(8) then informs property listeners.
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
    // No view is written in this pass. It only clears every pending bit, after which
    // hasPendingBindings returns false until the next setBean or invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
