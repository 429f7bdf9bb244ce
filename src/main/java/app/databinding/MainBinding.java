/*
 * Holds the main screen's views: a BottomNavigationView, a FragmentContainerView, and a tab layout
 * with a tab text, badge icon and badge text. They are set once in the constructor, and the class
 * declares no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final TextView tabText;

    @NonNull
    public final TextView badgeText;

    /**
     * bottomNav and fragmentContainer come first, followed by the badge views and then the tab
     * views, each stored under its own name.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNav
        , FragmentContainerView fragmentContainer
        , ImageView badgeIcon
        , TextView badgeText
        , LinearLayout tabLayout
        , TextView tabText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.fragmentContainer = fragmentContainer;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.tabLayout = tabLayout;
        this.tabText = tabText;
    }

}
