/*
 * Binds the square topic layout to a topic view model, passing its feed list to the recycler and
 * its offset value to the loading view. A setter call or a LiveData change sets a dirty bit: 0x1
 * for the feed, 0x2 for the offset, 0x4 for a new model and 0x8 for a full reset. executeBindings
 * takes and clears the bits under the lock, then re-reads, re-registers and applies only the
 * groups whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brarotia.club.R;

import java.util.List;

public class SquareTopicBinding extends TopicBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.refresh_layout, 3);
      sViewsWithIds.put(R.id.labelsScrollView, 4);
      sViewsWithIds.put(R.id.square_topic_tags, 5);
      // The ids fill slots 3 to 6. Slots 0 to 2 are the root frame, the recycler and the loading
      // view, so seven slots are mapped.
      sViewsWithIds.put(R.id.load_more_img, 6);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  public SquareTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SquareTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two observed slots: 0 for the feed list and 1 for the offset.
      super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brarotia.club.view.TagLayoutHorizontalScrollView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.brarotia.club.view.LoadingView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.brarotia.club.view.SingleLineTagGroupLayout) bindings[5]
            );
      this.recyclerView.setTag(null);
      this.loadingView.setTag(null);
      this.rootLayout = (android.widget.FrameLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in both group masks, so a full reset refreshes both the list and the loading
        // state.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (36 == variableId) {
        setTopicViewModel((com.brarotia.club.module.topic.viewmodel.TopicViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTopicViewModel(@Nullable com.brarotia.club.module.topic.viewmodel.TopicViewModel TopicViewModel) {
    this.mTopicViewModel = TopicViewModel;
    synchronized(this) {
      // 0x4 is in both masks, so after a new model both LiveData are fetched again and their
      // observers move to the new ones.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
            return onChangeTopics((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
        case 1 :
            return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      }
      return false;
  }
  private boolean onChangeTopics(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> TopicViewModelTopics, int fieldId) {
    // Only fieldId 0, the value as a whole, counts; any other id returns false and requests no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds the model's offset LiveData, whatever this method's name says.
   */
  private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> TopicViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          // Clearing inside the lock lets a change made during binding set a new bit and schedule
          // another pass.
          mDirtyFlags = 0;
      }
      List TopicViewModelTopicsGetValue = null;
      com.brarotia.club.module.topic.viewmodel.TopicViewModel topicViewModel = this.mTopicViewModel;
      int countGetValueUnboxed = 0;
      LiveData TopicViewModelTopics = null;
      LiveData TopicViewModelCount = null;

      // Example: after a feed change dirtyFlags is 0x1; 0x1 & 0xd is 1 and 0x1 & 0xe is 0, so only
      // the list is re-read and bound.
      if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (topicViewModel != null) {
                        TopicViewModelTopics = topicViewModel.getFeedData();
                    }
                    // Registering null when there is no model drops the observer held in slot 0.
                    updateLiveDataRegistration(0, TopicViewModelTopics);

                    if (TopicViewModelTopics != null) {
                        TopicViewModelTopicsGetValue = (List) TopicViewModelTopics.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (topicViewModel != null) {
                        TopicViewModelCount = topicViewModel.getOffsetLive();
                    }
                    updateLiveDataRegistration(1, TopicViewModelCount);

                    // A missing model, LiveData or value unboxes to 0 before it reaches the
                    // loading view.
                    countGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(TopicViewModelCount != null ? (Integer) TopicViewModelCount.getValue() : null);
            }
      }
      if ((dirtyFlags & 0xdL) != 0) {
          com.brarotia.club.utils.BindingAdapters.bindItems(this.recyclerView, TopicViewModelTopicsGetValue);
      }
      // The loading state comes from the offset value, not from a separate status field.
      if ((dirtyFlags & 0xeL) != 0) {
          com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, countGetValueUnboxed);
      }
  }
}
