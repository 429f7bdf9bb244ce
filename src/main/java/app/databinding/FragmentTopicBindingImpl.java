/*
 * Builds the concrete binding by finding sixteen views by id and handing them to the base class,
 * with the root LinearLayout kept in its own field. It has no variables and no observed fields, so
 * executeBindings only clears the dirty flag and writes nothing to the views. Three things must
 * agree slot by slot: the id table, the array size passed to mapBindings, and the casts in the
 * private constructor. The root is at slot 0 and the mapped ids take slots 1 to 16.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brarotia.club.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentTopicBindingImpl extends FragmentTopicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is a slot in the bindings array and must equal the index the private constructor
    // casts for that view. A mismatch wires the wrong view or throws a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.collapsing_toolbar, 2);
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.description_text, 4);
    sViewsWithIds.put(R.id.first_tab, 5);
    sViewsWithIds.put(R.id.header_container, 6);
    sViewsWithIds.put(R.id.icon_image, 7);
    sViewsWithIds.put(R.id.name_text, 8);
    sViewsWithIds.put(R.id.publish_button, 9);
    sViewsWithIds.put(R.id.refresh_layout, 10);
    sViewsWithIds.put(R.id.second_tab, 11);
    sViewsWithIds.put(R.id.stats_text, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
    sViewsWithIds.put(R.id.toolbar_title, 14);
    sViewsWithIds.put(R.id.top_spacer, 15);
    sViewsWithIds.put(R.id.view_pager, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the root slot plus the sixteen mapped ids, so adding an id means raising this size
    // with it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0 nothing is registered for change callbacks, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (CollapsingToolbarLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (SmartRefreshLayout) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (Toolbar) bindings[13]
        , (TextView) bindings[14]
        , (View) bindings[15]
        , (ViewPager2) bindings[16]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root. setRootTag then attaches this binding
    // to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value marks the binding as pending, and hasPendingBindings reports true until
      // executeBindings resets it to 0.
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
