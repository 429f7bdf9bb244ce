/*
 * Abstract binding for a comment row: content text, first-liker name, a like tag image, a time
 * text and a ConstraintLayout root. A subclass finds these views and hands them to the
 * constructor. This class declares no bindable variable and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCommentContent;

  @NonNull
  public final TextView itemFirstLikeName;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView itemLikeTag;

  @NonNull
  public final TextView itemTime;

  protected BaseCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemCommentContent,
      TextView itemFirstLikeName,
      ConstraintLayout rootLayout,
      ImageView itemLikeTag,
      TextView itemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCommentContent = itemCommentContent;
    this.itemFirstLikeName = itemFirstLikeName;
    this.rootLayout = rootLayout;
    this.itemLikeTag = itemLikeTag;
    this.itemTime = itemTime;
  }
}
