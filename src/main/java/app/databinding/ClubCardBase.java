/*
 * Keeps a club card's cover image, name text and avatar image as public final fields, set once by
 * the constructor from views a subclass finds. There is no bindable variable, so no data flows
 * through this class.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ClubCardBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.ImageView avatarImage;

  protected ClubCardBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView coverImage,
      android.widget.TextView nameText,
      android.widget.ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
  }
}
