/*
 * Binds a report screen by mapping four views to fields of the base class and filling the list
 * view from the view model's items LiveData. setVariable or setViewModel stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the LiveData and registers it in
 * slot 0, so value changes reach onFieldChange. It passes the current list to
 * BindingAdapters.bindItems. invalidateAll uses 0x2, which the pass handles the same way, because
 * it tests no individual bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brarotia.club.R;
import com.brarotia.club.module.report.viewmodel.ReportViewModel;

public class ReportBindingImpl extends ReportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.report_list, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids from the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single LiveData slot used in executeBindings.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[4]);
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
    // 36 is the view model id, and it matches the property that setViewModel announces.
    if (36 == variableId) {
      setViewModel((ReportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReportViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is viewModel.itemsLiveData: a new list binds the report list again.
    synchronized (this) {
      // Any field change sets 0x1, whatever its slot or field id. Returning true makes the base
      // class request a rebind.
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // With a null view model, items is null, so the registration in slot 0 is dropped and
    // bindItems receives null.
    androidx.lifecycle.LiveData<java.util.List<Object>> items = viewModel != null ? viewModel.getItemsLiveData() : null;
    updateLiveDataRegistration(0, items);
    com.brarotia.club.utils.BindingAdapters.bindItems(this.reportList, items != null ? items.getValue() : null);
  }
}
