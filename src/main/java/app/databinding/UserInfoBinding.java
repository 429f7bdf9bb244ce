/*
 * Declares the views of a user info row and the bindable ReplyItem model. The views are an
 * AvatarView with a badge image, name, tag, description and count texts, an action image, and
 * their layouts. A generated subclass passes the ten views to the constructor and implements
 * setViewModel, and getViewModel returns whatever was stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.AvatarView;

import comment.model.ReplyItem;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView actionView;

  @Bindable
  protected ReplyItem viewModel;

  /**
   * tagView, descView and countView are three TextViews in a row, so passing them out of order
   * compiles but wires the wrong views.
   */
  protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, ImageView badgeView, LinearLayout infoLayout, TextView nameView,
      ConstraintLayout rootLayout, LinearLayout tagLayout, TextView tagView, TextView descView,
      TextView countView, ImageView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.infoLayout = infoLayout;
    this.nameView = nameView;
    this.rootLayout = rootLayout;
    this.tagLayout = tagLayout;
    this.tagView = tagView;
    this.descView = descView;
    this.countView = countView;
    this.actionView = actionView;
  }

  public abstract void setViewModel(@Nullable ReplyItem viewModel);

    @Nullable
    public ReplyItem getViewModel() {
        return viewModel;
    }
}
