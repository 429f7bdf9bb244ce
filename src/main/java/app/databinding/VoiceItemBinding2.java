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

public class VoiceItemBinding2 extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cover, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.video_player, 5);
    sViewsWithIds.put(R.id.iv_avatar, 6);
  }

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public VoiceItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VoiceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivCover = (android.widget.ImageView) bindings[1];
    this.tvName = (TextView) bindings[2];
    this.cardView = (androidx.cardview.widget.CardView) bindings[3];
    this.tvTitle = (TextView) bindings[4];
    this.videoPlayer = (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[5];
    this.ivAvatar = (android.widget.ImageView) bindings[6];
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
