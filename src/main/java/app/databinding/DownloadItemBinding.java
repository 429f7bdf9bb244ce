/*
 * Binds a download list row whose nine views are found once at construction and handed to the
 * superclass, with no variables and no observed fields. mapBindings fills a nine-slot array: slot
 * 0 is the root LinearLayout, found by its binding tag, and slots 1 to 8 come from the id table
 * below. After that only the dirty flag changes: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;

public class DownloadItemBinding extends BaseDownloadItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id's slot fixes the cast in the constructor. For example, progress_bar goes to slot 4,
    // which is cast to ProgressBar and passed fourth among the views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.club_name_text, 1);
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.item_container, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.select_icon, 5);
    sViewsWithIds.put(R.id.size_text, 6);
    sViewsWithIds.put(R.id.status_text, 7);
    sViewsWithIds.put(R.id.title_text, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must match the superclass constructor's parameters. Changing a slot number in
    // the table above can throw ClassCastException here when the view types differ.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (ProgressBar) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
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
