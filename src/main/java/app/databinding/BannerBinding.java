/*
 * Abstract binding holding a Banner and its CircleIndicator. A subclass finds both views and
 * passes them to the constructor, and no bindable variable is declared.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * Both views are stored as given, with no null check.
   */
  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      CircleIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.indicator = indicator;
  }
}
