/*
 * Declares the views of a topic publishing screen and its bindable PublishTopicViewModel. Sixteen
 * view references are passed to the protected constructor and kept as public final fields. Among
 * them are an EditText, a RecyclerView, two tag group layouts and a TagLayoutHorizontalScrollView.
 * setViewModel is abstract, so the concrete subclass decides how the model is stored and applied.
 * getViewModel returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.module.topic.viewmodel.PublishTopicViewModel;
import com.brarotia.club.view.SingleLineTagGroupLayout;
import com.brarotia.club.view.TagGroupLayout;
import com.brarotia.club.view.TagLayoutHorizontalScrollView;

public abstract class PublishTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final TagLayoutHorizontalScrollView tagScrollView;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView textPublish;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final SingleLineTagGroupLayout singleTagGroup;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final TagGroupLayout tagGroup;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @Bindable
  protected PublishTopicViewModel viewModel;

  /**
   * Arguments are matched by position, and several share a type (five ImageViews, three
   * TextViews). Swapping two of them would still compile but bind the wrong views to the fields.
   */
  protected PublishTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView imageBack, ImageView imageAdd, ImageView imageDelete,
      TagLayoutHorizontalScrollView tagScrollView, ImageView imageVoice, TextView textTitle,
      RecyclerView recyclerTags, TextView textPublish, EditText editContent, TextView textCount,
      SingleLineTagGroupLayout singleTagGroup, ImageView imageMore, TagGroupLayout tagGroup,
      View divider, ConstraintLayout contentLayout) {
    // ViewDataBinding receives only the component, root and local field count; the views are kept
    // only in the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageBack = imageBack;
    this.imageAdd = imageAdd;
    this.imageDelete = imageDelete;
    this.tagScrollView = tagScrollView;
    this.imageVoice = imageVoice;
    this.textTitle = textTitle;
    this.recyclerTags = recyclerTags;
    this.textPublish = textPublish;
    this.editContent = editContent;
    this.textCount = textCount;
    this.singleTagGroup = singleTagGroup;
    this.imageMore = imageMore;
    this.tagGroup = tagGroup;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable PublishTopicViewModel viewModel);

    @Nullable
    public PublishTopicViewModel getViewModel() {
        return viewModel;
    }
}
