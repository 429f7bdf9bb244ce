/*
 * Binds the create-topic layout. Thirteen id-tagged views fill slots 1 to 13 of a 14-slot array
 * and reach the parent in slot order, while the root LinearLayout stays at slot 0. The layout has
 * no variables or observed fields, so setVariable refuses every id and onFieldChange never reports
 * a change. A pass is pending from construction, since the flags start fully set and invalidateAll
 * sets 0x1, until executeBindings clears them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.view.TagGroupLayout;

public class FragmentCreateTopicBinding extends CreateTopicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots are numbered in the alphabetical order of the id names. Each number must match the
    // index the constructor reads for the same view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_cover_btn, 1);
    sViewsWithIds.put(R.id.channel_tv, 2);
    sViewsWithIds.put(R.id.cover_img, 3);
    sViewsWithIds.put(R.id.desc_count_tv, 4);
    sViewsWithIds.put(R.id.name_count_tv, 5);
    sViewsWithIds.put(R.id.remove_cover_btn, 6);
    sViewsWithIds.put(R.id.submit_btn, 7);
    sViewsWithIds.put(R.id.tags_view, 8);
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.topic_desc_edt, 10);
    sViewsWithIds.put(R.id.topic_desc_tv, 11);
    sViewsWithIds.put(R.id.topic_name_edt, 12);
    sViewsWithIds.put(R.id.topic_name_tv, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentCreateTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the array length: the root at 0 plus the 13 ids, the last at slot 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentCreateTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows the view type at its slot, including the two EditTexts at slots 10 and 12.
    // A slot whose view differs from its cast throws ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TagGroupLayout) bindings[8]
        , (Toolbar) bindings[9]
        , (EditText) bindings[10]
        , (TextView) bindings[11]
        , (EditText) bindings[12]
        , (TextView) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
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
