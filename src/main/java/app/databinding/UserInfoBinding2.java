/*
 * Holds an avatar ImageView, a name TextView and a TextBean model for a user info layout. The two
 * views come from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import membership.TextBean;

public abstract class UserInfoBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @Bindable
  protected TextBean model;

  protected UserInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
  }
}
