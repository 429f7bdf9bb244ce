/*
 * Holds the views of a video card: a CardView, a SampleCoverVideo player, cover and avatar images,
 * and a title text. Each is assigned once by name in the constructor, and no variable is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class VideoCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final SampleCoverVideo videoPlayer;

    @NonNull
    public final TextView titleText;

    /**
     * The player is the first argument and the title the last. The two ImageViews must not be
     * swapped, since nothing checks which is which.
     */
    protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SampleCoverVideo videoPlayer
        , ImageView coverImage
        , CardView cardView
        , ImageView avatarImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
        this.coverImage = coverImage;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

}
