/*
 * Maps a video item layout into VideoItemBinding: a SampleCoverVideo player, cover image, title,
 * card, play icon and duration text are found by id in slots 1 to 6. The root ConstraintLayout in
 * slot 0 goes to the parent. No variables are accepted and executeBindings writes no views, so the
 * binding only supplies typed view references.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import com.brarotia.club.view.video.SampleCoverVideo;

public class ItemChatInLeftAudioBindingImpl extends VideoItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_player, 1);
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.card_view, 4);
    sViewsWithIds.put(R.id.play_icon, 5);
    sViewsWithIds.put(R.id.duration_text, 6);
  }

  private long mDirtyFlags = -1;

  public ItemChatInLeftAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemChatInLeftAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 comes last in this super call, while slots 1 to 6 follow the id order
    // above. The casts must stay in line with those slots, or the constructor throws
    // ClassCastException at inflation.
    super(bindingComponent, root, 0
        , (SampleCoverVideo) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (CardView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[0]);
    // Clears the tag of the parent's rootLayout view before recording this binding on root.
    this.rootLayout.setTag(null);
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
