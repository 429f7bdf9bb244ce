/*
 * Binding for the topic screen that feeds a TopicViewModel's feedData LiveData into the recycler
 * view. The view model arrives through setViewModel or setVariable(36, ...) and raises bit 0x1. A
 * change in the observed LiveData arrives through onFieldChange slot 0 and raises 0x4, and
 * invalidateAll sets 0x2. executeBindings then re-registers the observer on the current LiveData
 * and passes its value to BindingAdapters.bindItems.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.topic.viewmodel.TopicViewModel;
import com.brarotia.club.view.LoadingView;
import com.brarotia.club.view.TagGroupLayout;
import com.brarotia.club.view.TagLayoutHorizontalScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicLabelsBinding extends ActivityTopicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.tag_group_layout, 5);
    sViewsWithIds.put(R.id.tag_scroll_view, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public TopicLabelsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 and the six id'd views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TopicLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: slot 0 is reserved for the feedData LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (LoadingView) bindings[2]
        , (RecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[4]
        , (TagGroupLayout) bindings[5]
        , (TagLayoutHorizontalScrollView) bindings[6]);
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
    if (36 == variableId) {
      setViewModel((TopicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TopicViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 0: viewModel.feedData
    if (localFieldId == 0) {
      synchronized (this) {
        // 0x4 marks a LiveData value change; returning true tells the base class that a rebind is
        // needed.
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
    // Any bit among 0x1, 0x2 and 0x4 leads to the same full update, so only an empty set skips it.
    // For example, the constructor's 0x2 runs it once.
    if (dirtyFlags == 0) return;
    // the list shows viewModel.feedData
    androidx.lifecycle.LiveData<java.util.List<Object>> viewModelFeedData = viewModel != null ? viewModel.getFeedData() : null;
    // Registering again on each pass moves the observer to the new LiveData when the view model
    // changes, and a null LiveData drops the registration.
    updateLiveDataRegistration(0, viewModelFeedData);
    // With no view model, no LiveData or no value yet, bindItems gets null.
    com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, viewModelFeedData != null ? viewModelFeedData.getValue() : null);
  }
}
