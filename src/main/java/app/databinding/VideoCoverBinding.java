/*
 * Abstract view-binding base exposing a cover layout's two image views, a title text view and a
 * SampleCoverVideo player. A subclass supplies the views to the constructor, which forwards the
 * binding component, root and field count to ViewDataBinding and keeps the views in public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class VideoCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  protected VideoCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage,
      ImageView playIcon,
      TextView titleText,
      SampleCoverVideo videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.videoPlayer = videoPlayer;
  }
}
