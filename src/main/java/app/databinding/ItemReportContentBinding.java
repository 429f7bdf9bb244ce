/*
 * Base binding for a report row with content, date and nickname texts and an avatar image, all
 * passed by a subclass and stored in final fields; no variable is declared. The parameter order is
 * content, avatar, date, nickname, and the three TextViews can be swapped without a compile error.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemReportContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView reportContent;

  @NonNull
  public final ImageView reportContentAvatar;

  @NonNull
  public final TextView reportContentDate;

  @NonNull
  public final TextView reportContentNickname;

  protected ItemReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reportContent,
      ImageView reportContentAvatar,
      TextView reportContentDate,
      TextView reportContentNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportContent = reportContent;
    this.reportContentAvatar = reportContentAvatar;
    this.reportContentDate = reportContentDate;
    this.reportContentNickname = reportContentNickname;
  }
}
