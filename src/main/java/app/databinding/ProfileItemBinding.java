/*
 * Holds a text view and the root ConstraintLayout of a profile item layout. It also holds a
 * protected bindable ChatInLeftTextBean, which only subclasses and this package can reach.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import chat.ChatInLeftTextBean;

public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected ChatInLeftTextBean viewModel;

  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.rootLayout = rootLayout;
  }

}
