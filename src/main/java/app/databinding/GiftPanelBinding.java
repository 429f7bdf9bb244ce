/*
 * Binds a gift panel layout with a LinearLayout root and ten mapped views, handing them to
 * BaseGiftPanelBinding. The views are action and background views, a badge, a combo count icon and
 * text, the gift image and gift view, name and price texts and a second action view. No variables
 * or observed fields exist, so a binding pass only clears the dirty flags. The constructor maps
 * the views, tags the root and requests the first pass.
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

public class GiftPanelBinding extends BaseGiftPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow put order, 1 to 10, with the root at 0, hence the array size of 11
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_view, 1);
    sViewsWithIds.put(R.id.badge_view, 2);
    sViewsWithIds.put(R.id.bg_view, 3);
    sViewsWithIds.put(R.id.combo_count_icon, 4);
    sViewsWithIds.put(R.id.combo_count_text, 5);
    sViewsWithIds.put(R.id.gift_image, 6);
    sViewsWithIds.put(R.id.gift_view, 7);
    sViewsWithIds.put(R.id.name_text, 8);
    sViewsWithIds.put(R.id.price_text, 9);
    sViewsWithIds.put(R.id.second_action_view, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public GiftPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private GiftPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow slot order 1 to 10. Slots 1, 3, 7 and 10 are cast only to View, so any view
    // type under those ids is accepted, while the others must be TextView or ImageView.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (View) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit suffices because nothing is bound; any nonzero value means pending.
      mDirtyFlags = 0x1L;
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
    // false for any id, as nothing can be stored.
    variableSet = false;
    return variableSet;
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
