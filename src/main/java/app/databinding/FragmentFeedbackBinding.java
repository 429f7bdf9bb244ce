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
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView feedbackMsgTitle;

  @NonNull
  public final ImageView btnClearImages;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout ivPickImage;

  @Bindable
  protected FeedbackViewModel viewModel;

  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContact,
      EditText etContent,
      TextView tvCount,
      TextView feedbackMsgTitle,
      ImageView btnClearImages,
      TextView btnSubmit,
      Toolbar toolbar,
      ImageView ivImage,
      LinearLayout ivPickImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.feedbackMsgTitle = feedbackMsgTitle;
    this.btnClearImages = btnClearImages;
    this.btnSubmit = btnSubmit;
    this.toolbar = toolbar;
    this.ivImage = ivImage;
    this.ivPickImage = ivPickImage;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return viewModel;
  }
}
