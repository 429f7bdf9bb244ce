/*
 * Holds five views of a card layout as public final fields for subclasses and callers: a
 * ConstraintLayout root, three ImageViews and a TextView. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view exactly as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields the subclass will register with
     * ViewDataBinding; it is passed through unchanged.
     */
    protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.ImageView actionIcon
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.ImageView actionIcon;
    @NonNull
    public final android.widget.TextView titleText;
}
