/*
 * Concrete binding for the three-image moment card that maps the inflated layout's views into the
 * parent's fields and tracks pending work in a bit mask. The constructor resolves the views
 * through mapBindings using the id table, then marks everything dirty and asks for a rebind.
 * setItem stores the bean and sets its own bit. executeBindings only clears the mask, so no bean
 * value is copied into a view here. Every read or write of the mask happens under the instance
 * lock.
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
import com.brarotia.club.module.club.bean.MomentThreeImgBean;
import com.brarotia.club.view.AvatarView;
import com.brarotia.club.view.TagGroupLayout;
import eightbitlab.com.blurview.BlurView;

public class ItemClubFenvenixThreeImageBindingImpl extends ItemClubFenvenixThreeImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id in the layout to its slot in the bindings array. Slot 0 is reserved for
    // the root, so the 21 ids take slots 1 through 21.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.badge_layout, 2);
    sViewsWithIds.put(R.id.blur_mask, 3);
    sViewsWithIds.put(R.id.blur_root_layout, 4);
    sViewsWithIds.put(R.id.blur_view, 5);
    sViewsWithIds.put(R.id.club_name_text, 6);
    sViewsWithIds.put(R.id.collect_button, 7);
    sViewsWithIds.put(R.id.collect_count_text, 8);
    sViewsWithIds.put(R.id.collect_icon, 9);
    sViewsWithIds.put(R.id.comment_button, 10);
    sViewsWithIds.put(R.id.comment_count_text, 11);
    sViewsWithIds.put(R.id.content_text, 12);
    sViewsWithIds.put(R.id.first_image, 13);
    sViewsWithIds.put(R.id.like_button, 14);
    sViewsWithIds.put(R.id.like_count_text, 15);
    sViewsWithIds.put(R.id.like_icon, 16);
    sViewsWithIds.put(R.id.more_button, 17);
    sViewsWithIds.put(R.id.second_image, 18);
    sViewsWithIds.put(R.id.third_image, 19);
    sViewsWithIds.put(R.id.time_text, 20);
    sViewsWithIds.put(R.id.topic_label_view, 21);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a new item and bit 0x2 marks a full invalidation. Starting at -1 sets every bit,
   * so the binding counts as pending even before the constructor finishes. Example: the
   * constructor leaves 0x2, setItem makes it 0x3, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public ItemClubFenvenixThreeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the array length: the root at index 0 plus the 21 entries of sViewsWithIds. It must
    // cover the highest slot, 21, that the casts below read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ItemClubFenvenixThreeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the type the parent constructor expects, in parameter order. A layout
    // view whose class does not match its cast fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (AvatarView) bindings[1]
        , (LinearLayout) bindings[2]
        , (View) bindings[3]
        , (LinearLayout) bindings[4]
        , (BlurView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (ImageView) bindings[18]
        , (ImageView) bindings[19]
        , (TextView) bindings[20]
        , (TagGroupLayout) bindings[21]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag. setRootTag then attaches this binding to root so it can be found from
    // the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the mask rather than ORing into it, which drops any pending item bit. The
      // outcome of executeBindings is the same either way, since it touches no views.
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
    // Returns false for every variableId, so this generic path stores nothing. The item changes
    // only through setItem.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MomentThreeImgBean item) {
    this.item = item;
    synchronized (this) {
      // The OR keeps the 0x2 bit if a full invalidation is still pending.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is never a change
    // to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The lock guards the mask against a concurrent setItem. Resetting it to 0 makes
    // hasPendingBindings false until the next change.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
