package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.video.VideoTrimmerView;

/**
 * Trimmer view inside a linear container. There are no variables, so the trimmer is configured
 * through trimmerView.
 */
public abstract class VideoTrimmerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final VideoTrimmerView trimmerView;

    protected VideoTrimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , VideoTrimmerView trimmerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.trimmerView = trimmerView;
    }
}
