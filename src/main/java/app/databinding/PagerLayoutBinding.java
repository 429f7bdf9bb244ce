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
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgSwipeFinger;

  @NonNull
  public final ImageView imgSwipeHint;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView tvSwipeHint;

  @NonNull
  public final ViewPager2 pager;

  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage,
      ConstraintLayout headerLayout,
      ImageView imgSwipeFinger,
      ImageView imgSwipeHint,
      TextView titleText,
      ConstraintLayout footerLayout,
      TextView tvSwipeHint,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
    this.imgSwipeFinger = imgSwipeFinger;
    this.imgSwipeHint = imgSwipeHint;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.tvSwipeHint = tvSwipeHint;
    this.pager = pager;
  }
}
