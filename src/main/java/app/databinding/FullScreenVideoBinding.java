/*
 * Declares a full-screen video layout's root ConstraintLayout and FullScreenCoverVideo view,
 * assigned once by the protected constructor, together with a bindable VideoPlayerViewModel.
 * setVideoModel is abstract, so a concrete subclass decides how the model is stored and applied.
 * getVideoModel just returns the protected field, which stays null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.video.VideoPlayerViewModel;
import com.brarotia.club.view.video.FullScreenCoverVideo;

public abstract class FullScreenVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FullScreenCoverVideo videoView;

  @Bindable
  protected VideoPlayerViewModel videoModel;

  protected FullScreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, FullScreenCoverVideo videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.videoView = videoView;
  }

  public abstract void setVideoModel(@Nullable VideoPlayerViewModel videoModel);

    @Nullable
    public VideoPlayerViewModel getVideoModel() {
        return videoModel;
    }
}
