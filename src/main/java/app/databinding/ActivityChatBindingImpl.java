/*
 * Connects a chat screen layout to a ChatViewModel. The constructor finds twelve views, and after
 * that, setting the view model or a change in any of four of its LiveData values sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits in one
 * locked step. It rereads only the LiveData whose own bit, the view-model bit or the
 * full-invalidate bit is set, re-registers each one as observed slot 0 to 3, and writes the values
 * into the empty text, loading view, send text and message list. Every read and write of
 * dirtyFlags happens inside synchronized(this), so a change that arrives while views are being
 * written is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ActivityChatBindingImpl extends ChatFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to slots in the bindings array for views found by id rather than by tag; for
   * example R.id.toolbar lands in slot 5, which the constructor passes on as the Toolbar.
   */
  @Nullable
  private static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.toolbar, 5);
    sparseIds.put(R.id.rename, 6);
    sparseIds.put(R.id.refresh_layout, 7);
    sparseIds.put(R.id.input_bar, 8);
    sparseIds.put(R.id.input_media, 9);
    sparseIds.put(R.id.input_post, 10);
    sparseIds.put(R.id.new_msg_hint, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit set of pending work, with each bit's meaning listed at the end of the class; starting at
   * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x20.
   */
  private long dirtyFlags = -1L;

  public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree into an array of 12 slots: slot 0 is the root, slots 1 to 4
    // hold the views found by tag, and slots 5 to 11 come from sparseIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sparseIds));
  }

  private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 passed first is the number of observable slots, one for each LiveData registered in
    // executeBindings; each cast must match the real view type or a ClassCastException is thrown
    // here.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (com.brarotia.club.view.LoadingView) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    // Only the views taken from slots 0 to 4 have their tags cleared; the views found by id in
    // slots 5 to 11 are left as they are.
    this.emptyText.setTag(null);
    this.loadingView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sendText.setTag(null);
    this.messageList.setTag(null);
    // Attaches this binding to the root view so it can be looked up again from that view.
    setRootTag(root);
    // Schedules the first full bind so the views show the view model state without waiting for a
    // change.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings (0x31,
        // 0x32, 0x34, 0x38), so one pass rereads and reapplies all four values.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial -1, counts as pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 36 is accepted; for any other id nothing is stored and false is returned.
    if (36 == variableId) {
      setViewModel((com.brarotia.club.module.personal.viewmodel.ChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.brarotia.club.module.personal.viewmodel.ChatViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x10 is in all four masks, so a new view model, even null, makes the next pass fetch each
      // LiveData from it and move every observed slot over.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, so
    // slot 2, for example, is the getPageState LiveData and sets bit 0x4; an unknown slot returns
    // false and requests nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // Only fieldId 0, a change of the LiveData value as a whole, marks bit 0x1; returning true
    // makes the base class request a rebind, while false leaves the views untouched.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule with bit 0x4, for the getPageState LiveData that is later read as an int.
   */
  private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means a LiveData change that lands while
    // views are being written sets a fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults stay when the view model or a LiveData is null, or when safeUnbox meets a
    // null box: text becomes null, the loading flag false and the page state 0.
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.String viewModelHintGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelHint = null;
    boolean viewModelLoadingGetValue = false;
    int viewModelCountGetValue = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    com.brarotia.club.module.personal.viewmodel.ChatViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitleGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // Worked case: if only the loading LiveData changed, the flags are 0x1; 0x1 & 0x31 is
        // non-zero so this block runs, while 0x1 & 0x32, 0x34 and 0x38 are all zero, so the other
        // three values are neither read nor written.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Registration runs even when the view model is null, so slot 0 tracks whatever
                // getLoading returned; later changes come back through onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = safeUnbox(viewModelLoading.getValue());
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelHint = viewModel.getInputText();
                }
                updateLiveDataRegistration(1, viewModelHint);


                if (viewModelHint != null) {
                    viewModelHintGetValue = viewModelHint.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelCount = viewModel.getPageState();
                }
                updateLiveDataRegistration(2, viewModelCount);


                if (viewModelCount != null) {
                    viewModelCountGetValue = safeUnbox(viewModelCount.getValue());
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
    }
    // The writes reuse the masks of the reads, so a view is touched only when the value it shows
    // was reread in this pass.
    if ((dirtyFlags & 0x32L) != 0) {

        // The same getInputText value fills both the text and the hint of emptyText.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelHintGetValue);
        this.emptyText.setHint(viewModelHintGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        com.brarotia.club.utils.BindingAdapters.bindLoadingState(this.loadingView, viewModelCountGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendText, viewModelTitleGetValue);
    }
    // The loading flag, false when absent, goes to messageList through bindVisible, and this write
    // runs after the other three.
    if ((dirtyFlags & 0x31L) != 0) {

        com.brarotia.club.utils.BindingAdapters.bindVisible(this.messageList, viewModelLoadingGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.hint
      flag 2 (0x4L): viewModel.count
      flag 3 (0x8L): viewModel.title
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
