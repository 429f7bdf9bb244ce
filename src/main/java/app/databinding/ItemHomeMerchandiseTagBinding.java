/*
 * Base binding for the merchandise tag item layout; it has no view fields and offers static
 * inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public abstract class ItemHomeMerchandiseTagBinding extends ViewDataBinding {
  protected ItemHomeMerchandiseTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomeMerchandiseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that have none can leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMerchandiseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the tag item layout and returns its binding. The layout is attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<ItemHomeMerchandiseTagBinding>inflateInternal(inflater, R.layout.item_home_merchandise_tag, root, attachToRoot, component);
  }
}
