/*
 * Binds a three-view layout to a SocialMessagesViewModel and feeds the model's media items into
 * the RecyclerView. setViewModel sets bit 1, a change to the media LiveData sets bit 4, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock. When any bit
 * is set, it re-registers slot 0 on the current LiveData and passes the LiveData's value to
 * BindingAdapters.bindItems.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;
import com.brarotia.club.utils.BindingAdapters;
import java.util.List;

public class FragmentSocialChatMsgNextBindingImpl extends FragmentSocialChatMsgNextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_text, 1);
    sViewsWithIds.put(R.id.message_list, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentSocialChatMsgNextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is the root at slot 0 plus the three id-mapped views at slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSocialChatMsgNextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 observes the media items LiveData.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Any other id returns false and leaves the model unchanged.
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
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property 36, the same id that setVariable accepts.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model's media items: the picked pictures or voice clip and the add tile.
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
    // The lookup and registration sit inside this check, so a run with no bits set leaves the slot
    // 0 registration as it was. For example, a media change sets bit 4, and since 4 & 7 is
    // nonzero, the list gets the new value.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<List<Object>> mediaItems = viewModel != null ? viewModel.getMediaItemsLiveData() : null;
      // With a null model this passes null, which drops the slot 0 observer, and bindItems then
      // receives a null list.
      updateLiveDataRegistration(0, mediaItems);
      BindingAdapters.bindItems(this.messageList, mediaItems != null ? mediaItems.getValue() : null);
    }
  }
}
