/*
 * Abstract binding that keeps a reference to one TagGroupLayout view and an ArtistsItem variable,
 * both for a concrete subclass to fill in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.module.topic.response.ArtistsItem;
import com.brarotia.club.view.TagGroupLayout;

public abstract class ArtistTagsBinding extends ViewDataBinding {

    @NonNull
    public final TagGroupLayout tagGroup;

    /**
     * This field is marked bindable but has no setter here, so only subclass code can assign it.
     */
    @Bindable
    protected ArtistsItem mArtist;

    protected ArtistTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TagGroupLayout tagGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagGroup = tagGroup;
    }

}
