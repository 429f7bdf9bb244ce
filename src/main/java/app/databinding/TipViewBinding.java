/*
 * Base binding for a tip view: a subclass constructor passes in three text views, one image view
 * and one plain View, and each is kept in a final field set once. It declares no bindable
 * variable, so the class only gives typed access to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TipViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeClub;

  @NonNull
  public final View circleBgView;

  @NonNull
  public final ImageView tipAvatarIv;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final TextView tipTitle;

  protected TipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeClub,
      View circleBgView,
      ImageView tipAvatarIv,
      TextView tipDesc,
      TextView tipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeClub = activeClub;
    this.circleBgView = circleBgView;
    this.tipAvatarIv = tipAvatarIv;
    this.tipDesc = tipDesc;
    this.tipTitle = tipTitle;
  }
}
