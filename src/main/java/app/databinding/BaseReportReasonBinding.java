/*
 * Keeps the title TextView and RecyclerView of a report-reason block as public final fields,
 * filled by a subclass from its inflated layout. There is no bindable variable, so nothing here
 * sets what either view shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseReportReasonBinding extends ViewDataBinding {
  @NonNull
  public final TextView reportBlockTitle;

  @NonNull
  public final RecyclerView reportReasonRcy;

  protected BaseReportReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reportBlockTitle,
      RecyclerView reportReasonRcy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportBlockTitle = reportBlockTitle;
    this.reportReasonRcy = reportReasonRcy;
  }
}
