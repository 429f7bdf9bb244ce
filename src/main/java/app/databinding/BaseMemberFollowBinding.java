package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMemberFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView followStateImg;

  @NonNull
  public final LinearLayout followStateLayout;

  @NonNull
  public final TextView followStateText;

  @NonNull
  public final ImageView itemMemberAvatar;

  @NonNull
  public final TextView itemMemberName;

  protected BaseMemberFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView followStateImg,
      LinearLayout followStateLayout,
      TextView followStateText,
      ImageView itemMemberAvatar,
      TextView itemMemberName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followStateImg = followStateImg;
    this.followStateLayout = followStateLayout;
    this.followStateText = followStateText;
    this.itemMemberAvatar = itemMemberAvatar;
    this.itemMemberName = itemMemberName;
  }
}
