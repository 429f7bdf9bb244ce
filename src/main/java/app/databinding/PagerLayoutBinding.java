/*
 * Holds the eight views of a pager layout as public final fields, for a subclass that finds them
 * in an inflated layout and passes them to the constructor. Callers use the fields directly, for
 * example vpFeed as the ViewPager2 and retryLayout for the retry block.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final ImageView imgSwipeFinger;

  @NonNull
  public final ImageView imgSwipeHint;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final TextView tvSwipeHint;

  @NonNull
  public final ViewPager2 vpFeed;

  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      ConstraintLayout guideLayout,
      ImageView imgSwipeFinger,
      ImageView imgSwipeHint,
      TextView retryBtn,
      ConstraintLayout retryLayout,
      TextView tvSwipeHint,
      ViewPager2 vpFeed) {
    // The local field count passes straight to ViewDataBinding, which uses it to size its
    // observable slots. Each view is stored exactly as given, in the parameter order a subclass
    // must follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.guideLayout = guideLayout;
    this.imgSwipeFinger = imgSwipeFinger;
    this.imgSwipeHint = imgSwipeHint;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.tvSwipeHint = tvSwipeHint;
    this.vpFeed = vpFeed;
  }
}
