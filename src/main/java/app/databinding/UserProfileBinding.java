/*
 * Declares the views of a user profile layout, all set once by the protected constructor. They are
 * an AvatarView, five TextViews, two ImageViews, two LinearLayouts and the root ConstraintLayout.
 * Its bindable variable, userInfo, is typed as a CommentItem. setUserInfo is abstract and left to
 * a concrete subclass, and getUserInfo returns the protected field.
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

import comment.model.CommentItem;

public abstract class UserProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView textName;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView textBio;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView textFollow;

  @NonNull
  public final TextView textFans;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final ImageView imageEdit;

  /**
   * Null until assigned; outside code reads it through getUserInfo.
   */
  @Bindable
  protected CommentItem userInfo;

  /**
   * Five TextView parameters sit among the others, so argument order alone decides which text view
   * each field refers to.
   */
  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textName, AvatarView avatarView, ImageView imageVip, LinearLayout layoutInfo,
      TextView textBio, ConstraintLayout layoutRoot, LinearLayout layoutFooter, TextView textFollow,
      TextView textFans, TextView textLikes, ImageView imageEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textName = textName;
    this.avatarView = avatarView;
    this.imageVip = imageVip;
    this.layoutInfo = layoutInfo;
    this.textBio = textBio;
    this.layoutRoot = layoutRoot;
    this.layoutFooter = layoutFooter;
    this.textFollow = textFollow;
    this.textFans = textFans;
    this.textLikes = textLikes;
    this.imageEdit = imageEdit;
  }

  public abstract void setUserInfo(@Nullable CommentItem userInfo);

    @Nullable
    public CommentItem getUserInfo() {
        return userInfo;
    }
}
