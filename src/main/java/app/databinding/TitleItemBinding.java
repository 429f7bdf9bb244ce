/*
 * Holds an item layout's title, subtitle and container views together with a bindable AreaCodeItem
 * named viewModel. Subclasses implement setViewModel, while getViewModel only returns the
 * protected field, which stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.area.code.AreaCodeItem;

public abstract class TitleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ConstraintLayout container;
    protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView subtitleView, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }
    public abstract void setViewModel(@Nullable AreaCodeItem viewModel);

    @Bindable
    protected AreaCodeItem viewModel;

    @Nullable
    public AreaCodeItem getViewModel() {
        return viewModel;
    }
}
