/*
 * Keeps final references to the views of a video list item: player, cover image, title, card
 * container, play icon, duration text and root layout. It declares no bindable variable, so each
 * view is filled by the code holding the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final SampleCoverVideo videoPlayer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameters are stored in the order given; the two TextViews, or the cover image and play icon,
   * can be swapped without a compile error, so the subclass must keep this order.
   */
  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SampleCoverVideo videoPlayer, ImageView coverImage, TextView titleText, CardView cardView,
      ImageView playIcon, TextView durationText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.cardView = cardView;
    this.playIcon = playIcon;
    this.durationText = durationText;
    this.rootLayout = rootLayout;
  }
}
