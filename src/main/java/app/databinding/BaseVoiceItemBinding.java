package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.view.video.SampleCoverVideo;

public abstract class BaseVoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final SampleCoverVideo audioItemPlayer;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final CardView itemVoice;

  @NonNull
  public final ImageView itemVoiceLoop;

  @NonNull
  public final ImageView itemVoicePlayImg;

  @NonNull
  public final TextView itemVoiceTime;

  protected BaseVoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SampleCoverVideo audioItemPlayer,
      ImageView itemDelete,
      CardView itemVoice,
      ImageView itemVoiceLoop,
      ImageView itemVoicePlayImg,
      TextView itemVoiceTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioItemPlayer = audioItemPlayer;
    this.itemDelete = itemDelete;
    this.itemVoice = itemVoice;
    this.itemVoiceLoop = itemVoiceLoop;
    this.itemVoicePlayImg = itemVoicePlayImg;
    this.itemVoiceTime = itemVoiceTime;
  }
}
