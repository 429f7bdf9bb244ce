/*
 * Holds two LinearLayouts, an ImageView and a TagLayoutHorizontalScrollView for a scrolling tab
 * layout. A concrete subclass supplies them, and there is no bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.view.TagLayoutHorizontalScrollView;

public abstract class ScrollTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TagLayoutHorizontalScrollView scrollView;

  /**
   * firstLayout and secondLayout share a type, so their argument order is all that decides which
   * field gets which layout.
   */
  protected ScrollTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, ImageView iconView,
      TagLayoutHorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.iconView = iconView;
    this.scrollView = scrollView;
  }
}
