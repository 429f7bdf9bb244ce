/*
 * Base for a social messages screen. It keeps references to a message list, a SmartRefreshLayout,
 * a loading view, an empty-state icon and text, a header layout with unread and clear texts, a
 * bottom bar, and a toolbar with a back icon and title. A SocialMessagesViewModel is held in
 * mViewModel. Only the abstract setViewModel, supplied by a subclass, writes it, and getViewModel
 * reads it back, giving null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel;
import com.brarotia.club.view.LoadingView;

public abstract class FragmentSocialChatBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unreadText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until setViewModel stores a model. Subclass binding code reads it from here.
     */
    @Bindable
    protected SocialMessagesViewModel mViewModel;

    /**
     * Twelve views arrive in an order unrelated to the field order, and each is matched by name.
     * Same-typed arguments, such as the four text views or the two image views, must not be
     * swapped, since nothing checks which is which.
     */
    protected FragmentSocialChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyIcon
        , RecyclerView messageList
        , LinearLayout headerLayout
        , TextView unreadText
        , TextView clearText
        , RelativeLayout bottomBar
        , LoadingView loadingView
        , TextView emptyText
        , ImageView backIcon
        , SmartRefreshLayout refreshLayout
        , TextView titleText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.messageList = messageList;
        this.headerLayout = headerLayout;
        this.unreadText = unreadText;
        this.clearText = clearText;
        this.bottomBar = bottomBar;
        this.loadingView = loadingView;
        this.emptyText = emptyText;
        this.backIcon = backIcon;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SocialMessagesViewModel viewModel);

    @Nullable
    public SocialMessagesViewModel getViewModel() {
        return mViewModel;
    }
}
