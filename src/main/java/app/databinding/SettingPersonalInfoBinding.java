/*
 * Holds the views of a personal-info settings screen: container, loading view, avatar and edit
 * images, name text, item list, save text and toolbar. It also holds a bindable settings
 * view-model field. A concrete subclass supplies the views through the constructor and implements
 * setSettingViewModel, and the getter returns the field that setter fills.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingPersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.brarotia.club.view.LoadingView loadingView;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView editImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final android.widget.TextView saveText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Bindable
    protected com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel mSettingViewModel;

    /**
     * Each view argument lands in the field of the same name, so callers must follow this
     * parameter order. _localFieldCount is forwarded to the base class as the number of observable
     * slots.
     */
    protected SettingPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , com.brarotia.club.view.LoadingView loadingView
        , android.widget.ImageView avatarImage
        , android.widget.TextView nameText
        , android.widget.ImageView editImage
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.TextView saveText
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loadingView = loadingView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.editImage = editImage;
        this.itemList = itemList;
        this.saveText = saveText;
        this.toolbar = toolbar;
    }
    /**
     * The concrete binding implements this and decides whether storing the view model also
     * schedules a rebind.
     */
    public abstract void setSettingViewModel(@Nullable com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel SettingViewModel);

    /**
     * Returns null until a view model has been set, or after null was set.
     */
    @Nullable
    public com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel getSettingViewModel() {
        return mSettingViewModel;
    }
}
