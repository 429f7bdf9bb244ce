/*
 * Connects the club home layout to its view references. The constructor maps the root and 28
 * id-tagged views into a 29-slot array, passes slots 1 to 28 to the parent and keeps slot 0 as the
 * root LinearLayout. One viewModel variable can be set, either through setVariable with id 36 or
 * directly. Each set marks a dirty bit under the object's lock and requests a rebind.
 * executeBindings only clears those bits and writes nothing to any view, so a pass merely ends the
 * pending state that hasPendingBindings reports.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.brarotia.club.R;
import com.brarotia.club.module.club.viewmodel.ClubViewModel;
import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.WaViewFlipper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentClubBinding extends ClubHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to the slot that mapBindings fills for its view, with slot 0 left for the root.
    // Adding a view needs a new slot here, a larger array length and a new argument in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.back_image, 2);
    sViewsWithIds.put(R.id.banner, 3);
    sViewsWithIds.put(R.id.banner_indicator, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.desc_text, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(R.id.gift_image, 8);
    sViewsWithIds.put(R.id.header_layout, 9);
    sViewsWithIds.put(R.id.hint_text, 10);
    sViewsWithIds.put(R.id.loading_layout, 11);
    sViewsWithIds.put(R.id.magic_indicator, 12);
    sViewsWithIds.put(R.id.menu_image, 13);
    sViewsWithIds.put(R.id.name_text, 14);
    sViewsWithIds.put(R.id.notice_icon, 15);
    sViewsWithIds.put(R.id.notice_layout, 16);
    sViewsWithIds.put(R.id.publish_button, 17);
    sViewsWithIds.put(R.id.recycler_list, 18);
    sViewsWithIds.put(R.id.refresh_layout, 19);
    sViewsWithIds.put(R.id.search_image, 20);
    sViewsWithIds.put(R.id.search_toolbar, 21);
    sViewsWithIds.put(R.id.share_image, 22);
    sViewsWithIds.put(R.id.tab_container, 23);
    sViewsWithIds.put(R.id.title_text, 24);
    sViewsWithIds.put(R.id.toolbar, 25);
    sViewsWithIds.put(R.id.top_frame, 26);
    sViewsWithIds.put(R.id.view_flipper, 27);
    sViewsWithIds.put(R.id.view_pager, 28);
  }

  /**
   * The root from slot 0 is kept here because the parent receives only slots 1 to 28.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * It starts with every bit set, so the binding counts as pending from construction;
   * invalidateAll then replaces the value with 0x2.
   */
  private long mDirtyFlags = -1;

  public FragmentClubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is the array length: the root at slot 0 plus the 28 ids above, the highest at slot 28.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private FragmentClubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed. Slots go to the parent in order 1 to 28, each cast to its view's
    // type in the layout; a slot whose view type differs from its cast throws ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[2]
        , (Banner) bindings[3]
        , (CircleIndicator) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (FloatingActionButton) bindings[7]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (LoadingView) bindings[11]
        , (MagicIndicator) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[16]
        , (FloatingActionButton) bindings[17]
        , (RecyclerView) bindings[18]
        , (SmartRefreshLayout) bindings[19]
        , (ImageView) bindings[20]
        , (Toolbar) bindings[21]
        , (ImageView) bindings[22]
        , (LinearLayout) bindings[23]
        , (TextView) bindings[24]
        , (Toolbar) bindings[25]
        , (LinearLayout) bindings[26]
        , (WaViewFlipper) bindings[27]
        , (ViewPager2) bindings[28]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, after every field is assigned, so the first pass sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This overwrites any earlier bits rather than OR-ing onto them. 0x2 sits apart from the 0x1
      // bit that setViewModel sets, but executeBindings clears both at once.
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
    // Only id 36 is handled. The value is cast to ClubViewModel, so another type throws
    // ClassCastException, while null passes the cast; any other id changes nothing and returns
    // false.
    if (36 == variableId) {
      setViewModel((ClubViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClubViewModel viewModel) {
    // The field is written outside the lock and only the dirty bit is set under it. The
    // property-change notification for id 36 goes out before the rebind request.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given 0 observed fields, so nothing is registered that could report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The bits are cleared without being read, because no expression uses the view model and no
      // view is updated.
      mDirtyFlags = 0;
    }
  }
}
