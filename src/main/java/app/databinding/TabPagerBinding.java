/*
 * Holds typed references to a tab pager layout: a MagicIndicator, a ViewPager2 and two
 * FloatingActionButtons. The abstract class only stores the views a subclass resolves and passes
 * in, in the constructor's argument order. It declares no variable or bindable state.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addMomentPost;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FloatingActionButton startLivePush;

  /**
   * The two buttons share a type, so passing them in swapped order compiles and runs without any
   * error.
   */
  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addMomentPost,
      MagicIndicator indicator,
      ViewPager2 viewPager,
      FloatingActionButton startLivePush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMomentPost = addMomentPost;
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.startLivePush = startLivePush;
  }
}
