/*
 * Exposes the views of a web-view screen, including a loading view and a DWebView, as public final
 * fields. It also declares one bindable WebFeedbackViewModel, whose setter the generated subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.module.feedback.viewmodel.WebFeedbackViewModel;
import com.brarotia.club.view.LoadingView;
import wendu.dsbridge.DWebView;

public abstract class ActivityFeedbackWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DWebView webView;

  /**
   * Holds whatever was last given to setViewModel. It may be null.
   */
  @Bindable
  protected WebFeedbackViewModel viewModel;

  protected ActivityFeedbackWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      LoadingView loadingView,
      Toolbar toolbar,
      DWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable WebFeedbackViewModel viewModel);

  @Nullable
  public WebFeedbackViewModel getViewModel() {
    return viewModel;
  }
}
