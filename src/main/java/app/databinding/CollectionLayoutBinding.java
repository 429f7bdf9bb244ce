/*
 * Abstract binding for a screen with a toolbar, a title, a MagicIndicator and a ViewPager2. It
 * only stores the four views that a subclass hands in after mapping them from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class CollectionLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator collectionIndicator;

    @NonNull
    public final ViewPager2 collectionViewPager;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters arrive in indicator, pager, title, toolbar order, and the subclass constructor
     * must match that order when it casts its bindings array.
     */
    protected CollectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator collectionIndicator
        , ViewPager2 collectionViewPager
        , TextView title
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionIndicator = collectionIndicator;
        this.collectionViewPager = collectionViewPager;
        this.title = title;
        this.toolbar = toolbar;
    }

}
