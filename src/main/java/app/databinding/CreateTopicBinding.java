/*
 * Holds typed references to a topic-creation form: two text inputs with their labels and counters,
 * cover image controls, a channel label, a tag group, a submit button and a toolbar. It declares
 * no bindable variable and no setter, so it carries views only and exposes no model.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.view.TagGroupLayout;

public abstract class CreateTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCoverBtn;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView descCountTv;

  @NonNull
  public final TextView nameCountTv;

  @NonNull
  public final ImageView removeCoverBtn;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TagGroupLayout tagsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText topicDescEdt;

  @NonNull
  public final TextView topicDescTv;

  @NonNull
  public final EditText topicNameEdt;

  @NonNull
  public final TextView topicNameTv;

  /**
   * Thirteen views arrive already cast and are copied in order into the matching final fields,
   * while the local field count goes to ViewDataBinding untouched. Several parameters share
   * TextView, ImageView or EditText types, so a misordered call still compiles.
   */
  protected CreateTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCoverBtn,
      TextView channelTv,
      ImageView coverImg,
      TextView descCountTv,
      TextView nameCountTv,
      ImageView removeCoverBtn,
      TextView submitBtn,
      TagGroupLayout tagsView,
      Toolbar toolbar,
      EditText topicDescEdt,
      TextView topicDescTv,
      EditText topicNameEdt,
      TextView topicNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCoverBtn = addCoverBtn;
    this.channelTv = channelTv;
    this.coverImg = coverImg;
    this.descCountTv = descCountTv;
    this.nameCountTv = nameCountTv;
    this.removeCoverBtn = removeCoverBtn;
    this.submitBtn = submitBtn;
    this.tagsView = tagsView;
    this.toolbar = toolbar;
    this.topicDescEdt = topicDescEdt;
    this.topicDescTv = topicDescTv;
    this.topicNameEdt = topicNameEdt;
    this.topicNameTv = topicNameTv;
  }
}
