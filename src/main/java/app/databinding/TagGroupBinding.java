/*
 * Holds a title TextView and a TagGroupLayout for a layout binding. The constructor stores them
 * once the base ViewDataBinding is built, and there is no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.TagGroupLayout;

public abstract class TagGroupBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TagGroupLayout tagGroup;

    protected TagGroupBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                              TagGroupLayout tagGroup) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.tagGroup = tagGroup;
    }
}
