/*
 * Concrete binding for the club video item. mapBindings fills a ten-slot array with the root and
 * nine id'd views, and the private constructor casts slots 1 to 9 into the parent's fields in
 * parameter order. The binding has no variables or observed fields, so its dirty mask holds a
 * single invalidation bit. executeBindings clears that bit without touching any view.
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
import eightbitlab.com.blurview.BlurView;

public class ItemClubVideoBindingImpl extends ItemClubVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the cast positions below. For example, container maps to 3 and is
    // read back as bindings[3] into a LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blur_view, 1);
    sViewsWithIds.put(R.id.comment_count_text, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.cover_image, 4);
    sViewsWithIds.put(R.id.duration_text, 5);
    sViewsWithIds.put(R.id.play_button, 6);
    sViewsWithIds.put(R.id.play_count_text, 7);
    sViewsWithIds.put(R.id.play_icon, 8);
    sViewsWithIds.put(R.id.title_text, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 so the binding reads as pending until invalidateAll sets it to 0x1 in the
   * constructor.
   */
  private long mDirtyFlags = -1;

  public ItemClubVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemClubVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BlurView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
