package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorName,
      TextView date,
      TextView description,
      TextView playCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.date = date;
    this.description = description;
    this.playCount = playCount;
    this.title = title;
  }
}
