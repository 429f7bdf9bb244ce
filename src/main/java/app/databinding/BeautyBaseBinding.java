/*
 * Holds six LinearLayouts of a beauty panel as public final fields, set once in the constructor
 * from views a subclass finds in its inflated layout. No bindable variable is declared, so nothing
 * in this class changes what these views show; the code holding the binding must drive them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BeautyBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout beautyBlock;

  @NonNull
  public final LinearLayout beautyMuteClose;

  @NonNull
  public final LinearLayout beautyMuteOpen;

  @NonNull
  public final LinearLayout filpBlock;

  @NonNull
  public final LinearLayout horvBlock;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The views must arrive in this parameter order, matching the subclass's call.
   */
  protected BeautyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout beautyBlock,
      LinearLayout beautyMuteClose,
      LinearLayout beautyMuteOpen,
      LinearLayout filpBlock,
      LinearLayout horvBlock,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyBlock = beautyBlock;
    this.beautyMuteClose = beautyMuteClose;
    this.beautyMuteOpen = beautyMuteOpen;
    this.filpBlock = filpBlock;
    this.horvBlock = horvBlock;
    this.rootLayout = rootLayout;
  }
}
