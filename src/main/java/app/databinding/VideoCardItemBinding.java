/*
 * Keeps final references to the views of a video card: the video player, its cover image and play
 * icon, the card container, a more icon and a title. No variable is bound, so all content is set
 * through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class VideoCardItemBinding extends ViewDataBinding {
  @NonNull
  public final SampleCoverVideo videoPlayer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Three ImageView parameters can be passed in any order without a compile error, so the caller
   * must match this order to fill the right fields.
   */
  protected VideoCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SampleCoverVideo videoPlayer, ImageView coverImage, CardView cardView, ImageView playIcon,
      ImageView moreIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.playIcon = playIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
  }
}
