/*
 * Holds seven view references of a sample video layout, set once by the protected constructor.
 * They are three ImageViews, a TextView, a plain View, the root ConstraintLayout and a
 * SampleCoverVideo. It declares no bindable variable or setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class SampleVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final SampleCoverVideo videoView;

  /**
   * imageLeft, imageRight and imageClose share a type, so their order must match the caller's
   * arguments or the fields swap without a compile error.
   */
  protected SampleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, View viewDivider, ImageView imageClose,
      TextView textTitle, ConstraintLayout layoutRoot, SampleCoverVideo videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.viewDivider = viewDivider;
    this.imageClose = imageClose;
    this.textTitle = textTitle;
    this.layoutRoot = layoutRoot;
    this.videoView = videoView;
  }
}
