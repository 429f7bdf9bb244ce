/*
 * Binds a user profile layout: its 27 id-bearing views, from the app bar to the view pager, are
 * found once and handed to the superclass constructor as typed fields. It observes no data and
 * takes no variable. setVariable refuses every id, onFieldChange ignores every change, and
 * executeBindings only clears the dirty flags. The only state is mDirtyFlags, guarded by the
 * instance lock. invalidateAll raises it and executeBindings clears it, so hasPendingBindings
 * reports whether a rebind is still queued.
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
import com.brarotia.club.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SocialUserBinding extends FragmentSocialUserInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.btn_action_left, 2);
    sViewsWithIds.put(R.id.btn_followers, 3);
    sViewsWithIds.put(R.id.btn_following, 4);
    sViewsWithIds.put(R.id.btn_likes, 5);
    sViewsWithIds.put(R.id.btn_privacy_settings, 6);
    sViewsWithIds.put(R.id.btn_tracked, 7);
    sViewsWithIds.put(R.id.collapsing_toolbar, 8);
    sViewsWithIds.put(R.id.iv_bio, 9);
    sViewsWithIds.put(R.id.iv_qr_code, 10);
    sViewsWithIds.put(R.id.iv_scan_qr_code, 11);
    sViewsWithIds.put(R.id.iv_to_message, 12);
    sViewsWithIds.put(R.id.iv_user_avatar, 13);
    sViewsWithIds.put(R.id.iv_user_bg, 14);
    sViewsWithIds.put(R.id.layout_im_message, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
    sViewsWithIds.put(R.id.top_background, 17);
    sViewsWithIds.put(R.id.tv_first_title, 18);
    sViewsWithIds.put(R.id.tv_followers_count, 19);
    sViewsWithIds.put(R.id.tv_following_count, 20);
    sViewsWithIds.put(R.id.tv_message_unread_count, 21);
    sViewsWithIds.put(R.id.tv_second_title, 22);
    sViewsWithIds.put(R.id.tv_third_title, 23);
    sViewsWithIds.put(R.id.tv_toolbar_title, 24);
    sViewsWithIds.put(R.id.tv_user_nickname, 25);
    sViewsWithIds.put(R.id.view_pager, 26);
    sViewsWithIds.put(R.id.view_title_space, 27);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true from the start. The
   * constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public SocialUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots: the root at 0 plus the 27 mapped ids. The array size has to stay one more than the
    // highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private SocialUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no LiveData or observable is registered. Each cast has to
    // match the view type at that index, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (CollapsingToolbarLayout) bindings[8]
        , (TextView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (AvatarView) bindings[13]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[15]
        , (Toolbar) bindings[16]
        , (View) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[25]
        , (ViewPager2) bindings[26]
        , (View) bindings[27]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings read, and setRootTag then records this binding on
    // the root view.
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
    // Every variable id is reported as not set.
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
