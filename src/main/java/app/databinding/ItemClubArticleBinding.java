/*
 * Holds the seven views of a club article item (blur view, more icon, root LinearLayout and four
 * text views) for a subclass to fill. The static inflate method creates the layout's binding in
 * one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brarotia.club.R;
import eightbitlab.com.blurview.BlurView;

public abstract class ItemClubArticleBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  protected ItemClubArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView,
      ImageView ivMore,
      LinearLayout rootLayout,
      TextView tvContent,
      TextView tvCount,
      TextView tvName,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivMore = ivMore;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemClubArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates R.layout.item_club_article with no parent and no attach, so the root's layout_
    // attributes are not resolved against a container; the caller must add getRoot() to a parent
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.item_club_article, null, false);
  }
}
