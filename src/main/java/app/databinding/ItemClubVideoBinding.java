/*
 * Exposes the nine views of a club video item through final fields set by the protected
 * constructor. These are a cover image, play button and icon, duration, title, play and comment
 * counts, and a blur view. The static inflate creates the binding straight from the
 * item_club_video layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import eightbitlab.com.blurview.BlurView;

public abstract class ItemClubVideoBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View playButton;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView titleText;

  protected ItemClubVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView,
      TextView commentCountText,
      LinearLayout container,
      ImageView coverImage,
      TextView durationText,
      View playButton,
      TextView playCountText,
      ImageView playIcon,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.commentCountText = commentCountText;
    this.container = container;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.playButton = playButton;
    this.playCountText = playCountText;
    this.playIcon = playIcon;
    this.titleText = titleText;
  }

  /**
   * Passes a null parent with attachToParent false. The returned root is neither attached nor
   * given layout params from a parent, so the caller adds it to a container where needed.
   */
  @NonNull
  public static ItemClubVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.item_club_video, null, false);
  }
}
