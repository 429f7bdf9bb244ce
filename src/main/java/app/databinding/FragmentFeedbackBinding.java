/*
 * Declares nine view references and a bindable FeedbackViewModel slot for the feedback form. The
 * constructor stores the views in declaration order, a subclass implements setViewModel, and
 * getViewModel returns the stored model, which may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.feedback.FeedbackViewModel;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedbackEmail;

  @NonNull
  public final EditText feedbackMsgInput;

  @NonNull
  public final TextView feedbackMsgInputHint;

  @NonNull
  public final TextView feedbackMsgTitle;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView loginOtherPlatformNext;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView uploadContentImg;

  @NonNull
  public final LinearLayout uploadImg;

  @Bindable
  protected FeedbackViewModel viewModel;

  /**
   * Parameters repeat types: two EditTexts, three TextViews and two ImageViews. Same-typed
   * arguments passed out of order compile but land in the wrong fields, so the order must follow
   * the field list.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackEmail,
      EditText feedbackMsgInput,
      TextView feedbackMsgInputHint,
      TextView feedbackMsgTitle,
      ImageView imgDelete,
      TextView loginOtherPlatformNext,
      Toolbar toolbar,
      ImageView uploadContentImg,
      LinearLayout uploadImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackEmail = feedbackEmail;
    this.feedbackMsgInput = feedbackMsgInput;
    this.feedbackMsgInputHint = feedbackMsgInputHint;
    this.feedbackMsgTitle = feedbackMsgTitle;
    this.imgDelete = imgDelete;
    this.loginOtherPlatformNext = loginOtherPlatformNext;
    this.toolbar = toolbar;
    this.uploadContentImg = uploadContentImg;
    this.uploadImg = uploadImg;
  }

  /**
   * Subclasses provide the body. Here it is only declared, with null allowed by its annotation.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return viewModel;
  }
}
