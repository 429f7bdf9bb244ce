/*
 * Binds the gallery layout, which has a pager, a toolbar with a title, a download image and a
 * second text view, and hands the views to the gallery base binding. It accepts one variable, a
 * gallery view model, under id 36. The setter only stores the model: it sets no flag and requests
 * no rebind. executeBindings writes no view values and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class GalleryBindingImpl extends GalleryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.gallery_view_pager, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(androidx.media.R.id.title, 3);
      sViewsWithIds.put(R.id.gallery_image_download, 4);
      // Indices 1 to 5 are the views reached by id, and index 0 is the root constraint layout, so
      // six slots are mapped.
      sViewsWithIds.put(R.id.view_original, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public GalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private GalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The base constructor takes the views in a different order from their indices: the image at
      // 4 comes first, then the pager at 1, the title at 3, the toolbar at 2 and the text view at
      // 5.
      super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
      this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit, and this class sets no other bit.
        mDirtyFlags = 0x2L;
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
    // Any other id leaves the binding unchanged and returns false.
    if (36 == variableId) {
        setGalleryViewModel((com.brarotia.club.module.image.GalleryViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setGalleryViewModel(@Nullable com.brarotia.club.module.image.GalleryViewModel GalleryViewModel) {
    this.mGalleryViewModel = GalleryViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }

}
