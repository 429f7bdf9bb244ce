/*
 * Holds the five views of a chat item layout and offers static inflate methods that create the
 * layout and its binding in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brarotia.club.R;

public abstract class ItemHomeChatChildBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShapeTextView bubble;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  protected ItemHomeChatChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout rootLayout, ImageView avatar, ShapeTextView bubble, TextView nameText,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.bubble = bubble;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  /**
   * Passes whatever default component DataBindingUtil holds, which is null if none was ever set.
   */
  @NonNull
  public static ItemHomeChatChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_home_chat_child, adding the views to root when attachToRoot is true and
   * root is non-null; the result is cast to this type through the generic call, so the layout must
   * map to this binding class or the caller gets a ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ItemHomeChatChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeChatChildBinding>inflateInternal(inflater, R.layout.item_home_chat_child, root, attachToRoot, component);
  }
}
