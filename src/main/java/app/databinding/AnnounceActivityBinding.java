/*
 * Holds the announcement screen's view references (a container, title, loading view, toolbar and
 * web view) plus a bindable view model whose setter a subclass must supply. The constructor only
 * stores the views it is given, and they stay fixed for the binding's life. The view model stays
 * null until setViewModel runs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.announce.viewmodel.AnnounceViewModel;
import com.brarotia.club.view.LoadingView;

import wendu.dsbridge.DWebView;

public abstract class AnnounceActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final DWebView webView;
    /**
     * Written by the subclass's setViewModel and read back through getViewModel.
     */
    @Bindable
    protected AnnounceViewModel viewModel;
    protected AnnounceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, TextView title, LoadingView loadingView, Toolbar toolbar
        , DWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable AnnounceViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public AnnounceViewModel getViewModel() {
        return viewModel;
    }
}
