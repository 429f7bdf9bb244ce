/*
 * Exposes four views of a publish screen as public final fields: a text input, a back image, a
 * toolbar and a publish text. No variable is declared, so callers drive the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPublishBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPublish;

  /**
   * Each argument is stored as given. The subclass must follow this order.
   */
  protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      ImageView ivBack,
      Toolbar toolbar,
      TextView tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvPublish = tvPublish;
  }
}
