/*
 * Holds a video item's views: a SampleCoverVideo player, play, cover and avatar images, a plain
 * shadow View, a title text and a ConstraintLayout named parent. They are assigned once by name,
 * and no variable is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class VideoItemBinding5 extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final SampleCoverVideo videoPlayer;

    @NonNull
    public final View shadowView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView coverImage;

    /**
     * The three ImageView parameters come first, in play, cover, avatar order. Passing them out of
     * order compiles but puts each image in the wrong field.
     */
    protected VideoItemBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView playIcon
        , ImageView coverImage
        , View shadowView
        , ImageView avatarImage
        , TextView title
        , ConstraintLayout parent
        , SampleCoverVideo videoPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playIcon = playIcon;
        this.coverImage = coverImage;
        this.shadowView = shadowView;
        this.avatarImage = avatarImage;
        this.title = title;
        this.parent = parent;
        this.videoPlayer = videoPlayer;
    }

}
