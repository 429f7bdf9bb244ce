/*
 * Abstract binding for a screen with a TitleBarLayout and a FrameLayout container, plus an
 * ImViewModel variable. A concrete subclass provides setViewModel, and getViewModel returns
 * mViewModel as held, null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.brarotia.club.module.im.viewmodel.ImViewModel;

public abstract class ImActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TitleBarLayout titleBar;

    @Bindable
    protected ImViewModel mViewModel;

    /**
     * The title bar comes first and the container second, and subclass arguments must follow this
     * order.
     */
    protected ImActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarLayout titleBar
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable ImViewModel viewModel);

    @Nullable
    public ImViewModel getViewModel() {
        return mViewModel;
    }
}
