/*
 * Exposes the next button, preview RecyclerView and toolbar of a post preview screen. There are no
 * bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PostPreviewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final RecyclerView previewList;
    @NonNull
    public final Toolbar toolbar;

    /**
     * PostPreviewBindingImpl fills these from slots 2, 3 and 1 of its binding array.
     */
    protected PostPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nextButton
            , RecyclerView previewList
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.previewList = previewList;
        this.toolbar = toolbar;
    }
}
