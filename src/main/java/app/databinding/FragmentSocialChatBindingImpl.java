/*
 * Binds the messages screen to a SocialMessagesViewModel. setViewModel stores the model and sets
 * bit 1, a change to its messages LiveData sets bit 4, and invalidateAll sets bit 2. Each
 * executeBindings run takes and clears the bits under the lock and re-registers slot 0 on the
 * current LiveData. When any bit is set, it passes the LiveData's value to
 * BindingAdapters.bindItems for the message list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;
import com.brarotia.club.utils.BindingAdapters;
import com.brarotia.club.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.List;

public class FragmentSocialChatBindingImpl extends FragmentSocialChatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers 1 to 12 match the casts in the private constructor and the parameter order of
    // FragmentSocialChatBinding, so each view reaches its field only by position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_icon, 1);
    sViewsWithIds.put(R.id.message_list, 2);
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.unread_text, 4);
    sViewsWithIds.put(R.id.clear_text, 5);
    sViewsWithIds.put(R.id.bottom_bar, 6);
    sViewsWithIds.put(R.id.loading_view, 7);
    sViewsWithIds.put(R.id.empty_text, 8);
    sViewsWithIds.put(R.id.back_icon, 9);
    sViewsWithIds.put(R.id.refresh_layout, 10);
    sViewsWithIds.put(R.id.title_text, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
  }

  private long mDirtyFlags = -1;

  public FragmentSocialChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentSocialChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, for the messages LiveData observed in executeBindings.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[6]
        , (LoadingView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (SmartRefreshLayout) bindings[10]
        , (TextView) bindings[11]
        , (Toolbar) bindings[12]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root at slot 0 is cast to ConstraintLayout only to clear its tag and is not kept in a
    // field; setRootTag then attaches this binding to the root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 only means a full rebind, and the 0x7 mask in executeBindings covers it along with
      // bits 1 and 4.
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
    // A variable of another type passed under id 36 throws ClassCastException at this cast.
    if (36 == variableId) {
      setViewModel((SocialMessagesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SocialMessagesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 36 that setVariable matches, so property callbacks on this binding learn of
    // the new model.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model's messages: a new list rebinds the message list.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The LiveData is read and registered on every run, not only when bits are set. With a null
    // model, messages is null and the slot 0 registration is dropped.
    LiveData<List<Object>> messages = mViewModel == null ? null : mViewModel.getMessagesLiveData();
    updateLiveDataRegistration(0, messages);
    if ((dirtyFlags & 0x7L) != 0) {
      // Example: after setViewModel(null) the flags are 1, and since 1 & 7 is nonzero, bindItems
      // receives null for the list.
      BindingAdapters.bindItems(this.messageList, messages == null ? null : messages.getValue());
    }
  }
}
