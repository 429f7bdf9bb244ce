/*
 * Connects the login layout's views to a LoginBinding and refreshes the login hint text. The
 * static id table gives each of 13 view ids a slot from 1 to 13 in the array that mapBindings
 * fills, and slot 0 holds the root MotionLayout. The private constructor passes those slots up in
 * the order the superclass takes them. Two dirty bits drive updates: setViewModel ORs in 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears both under the lock, but it acts only
 * on 0x2, by binding loginHint with the default locale.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.module.login.viewmodel.LoginViewModel;

public class LoginBindingImpl extends LoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its index in the bindings array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_icon, 1);
    sViewsWithIds.put(R.id.qq_icon, 2);
    sViewsWithIds.put(R.id.agreement_layout, 3);
    sViewsWithIds.put(R.id.agree_check_box, 4);
    sViewsWithIds.put(R.id.login_hint, 5);
    sViewsWithIds.put(R.id.guideline, 6);
    sViewsWithIds.put(R.id.close_icon, 7);
    sViewsWithIds.put(R.id.phone_login_layout, 8);
    sViewsWithIds.put(R.id.logo_icon, 9);
    sViewsWithIds.put(R.id.wechat_layout, 10);
    sViewsWithIds.put(R.id.qq_layout, 11);
    sViewsWithIds.put(R.id.wechat_icon, 12);
    sViewsWithIds.put(R.id.bottom_layout, 13);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1;

  public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 14 is root slot 0 plus slots 1 to 13 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // returns false. The root MotionLayout in slot 0 goes in as the second view argument, not the
    // first, because the superclass takes views in its own order rather than by index.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (MotionLayout) bindings[0]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (CheckBox) bindings[4]
        , (TextView) bindings[5]
        , (Guideline) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[11]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[13]);
    this.root.setTag(null);
    // Associates this binding with the root view passed to the constructor.
    setRootTag(root);
    // Runs last, so the queued rebind meets a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment, so a pending 0x1 from setViewModel is replaced rather than kept.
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
    // Always false: no variable id is accepted through this generic path, so the view model only
    // arrives through setViewModel.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel mViewModel) {
    // Stored before the flag is raised, so a pass started by the rebind below sees the new value.
    this.mViewModel = mViewModel;
    synchronized (this) {
      // ORed, so an earlier 0x2 stays pending.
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
    long dirtyFlags;
    synchronized (this) {
      // Copies and then clears inside the lock, so a flag raised during this pass schedules
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Example: after invalidateAll, dirtyFlags is 0x2, so the hint is bound. After only
      // setViewModel it is 0x1, and this branch is skipped.
      com.brarotia.club.module.login.adapter.BindingExKt.bindLoginArgumentText(this.loginHint, java.util.Locale.getDefault());
    }
  }
}
