/*
 * Keeps final references to the back icon, toolbar and more icon of a title bar layout; with no
 * bindable variable, callers work on these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView moreIcon;

  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, Toolbar toolbar, ImageView moreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.moreIcon = moreIcon;
  }
}
