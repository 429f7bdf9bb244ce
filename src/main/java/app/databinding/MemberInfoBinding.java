/*
 * Declares the views of a member info layout and the bindable TopicLabelPair model. The views are
 * three LinearLayout sections, a bottom container, two plain View dividers, and two groups of
 * views. One group is contentLayout with iconView, arrowView and titleView; the other is
 * bottomLayout with bottomIcon, bottomArrow and bottomTitle. A generated subclass passes the
 * fourteen views to the constructor and implements setViewModel, and getViewModel returns the
 * stored model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feed.mapper.TopicLabelPair;

public abstract class MemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * divider and divider2 are typed as plain View, so only View methods such as setVisibility apply
   * to them without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Typed TopicLabelPair, so setViewModel and getViewModel take and return that type.
   */
  @Bindable
  protected TopicLabelPair viewModel;

  /**
   * Views of the same type sit next to each other, such as the two ImageViews in each group, so
   * passing them out of order compiles but wires the wrong views.
   */
  protected MemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, View divider,
      ConstraintLayout contentLayout, ImageView iconView, ImageView arrowView, TextView titleView,
      LinearLayout thirdLayout, View divider2, ConstraintLayout bottomLayout,
      ImageView bottomIcon, ImageView bottomArrow, TextView bottomTitle,
      LinearLayout bottomContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.titleView = titleView;
    this.thirdLayout = thirdLayout;
    this.divider2 = divider2;
    this.bottomLayout = bottomLayout;
    this.bottomIcon = bottomIcon;
    this.bottomArrow = bottomArrow;
    this.bottomTitle = bottomTitle;
    this.bottomContainer = bottomContainer;
  }

  public abstract void setViewModel(@Nullable TopicLabelPair viewModel);

    @Nullable
    public TopicLabelPair getViewModel() {
        return viewModel;
    }
}
