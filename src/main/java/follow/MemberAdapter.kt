/*
 * Binds a SelectableOption as a member row with follow controls in a MultiType list. item.label
 * feeds the circular avatar and item.value the subtitle. isSelected chooses between the followed
 * and not-followed styling and decides which callback a container tap fires. isEnabled sets the
 * container's visibility through bindVisible. Every callback receives item.position.
 */
package follow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.LinkItemBinding
import app.image.loadCircleImage
import app.image.loadWithTransformsAndPlaceholder
import app.picker.option.SelectableOption
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.bindVisible
import viewholder.BindingViewHolder

class MemberAdapter(private val onFollowClick: (Int) -> Unit,
                    private val onUnfollowClick: (Int) -> Unit,
                    private val onAvatarClick: (Int, String) -> Unit) : ItemViewBinder<SelectableOption, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: SelectableOption) {
        // item.label is handed to loadCircleImage with the default avatar resource as the second
        // argument.
        if (holder.binding is LinkItemBinding) {
            (holder.binding as LinkItemBinding).arrow.loadCircleImage(item.label,
            R.mipmap.ic_default_avatar)
        }
        (holder.binding as? LinkItemBinding)?.run {
            subtitleText.text = item.value
        }
        // Both branches set background, icon, text, text colour and click listener. Because of
        // that, a recycled holder keeps nothing from the state it showed before.
        if (item.isSelected) {
            (holder.binding as? LinkItemBinding)?.container?.setBackgroundResource(R.drawable.bg_text_white3_stroke_circle)
            (holder.binding as? LinkItemBinding)?.icon?.loadWithTransformsAndPlaceholder(R.mipmap.ic_unfollow,
                R.mipmap.ic_unfollow, CenterInside())
            (holder.binding as? LinkItemBinding)?.titleText?.text = StringUtils.getString(R.string.followed)
            (holder.binding as? LinkItemBinding)?.titleText?.setTextColor(ColorUtils.getColor(R.color.text_white3))
            (holder.binding as? LinkItemBinding)?.container?.setOnClickListener {
                // The position comes from the item, not from the holder's adapter position, so it
                // is whatever the caller stored in the option.
                onUnfollowClick.invoke(item.position)
            }
        } else {
            (holder.binding as? LinkItemBinding)?.container?.setBackgroundResource(R.drawable.bg_text_black5_stroke_circle)
            (holder.binding as? LinkItemBinding)?.icon?.loadWithTransformsAndPlaceholder(R.mipmap.ic_follow,
                R.mipmap.ic_follow, CenterInside())
            (holder.binding as? LinkItemBinding)?.titleText?.text = StringUtils.getString(R.string.follow)
            (holder.binding as? LinkItemBinding)?.titleText?.setTextColor(ColorUtils.getColor(R.color.text_black5))
            (holder.binding as? LinkItemBinding)?.container?.setOnClickListener {
                // An unselected item counts as not yet followed, so tapping it asks the caller to
                // follow that position.
                onFollowClick.invoke(item.position)
            }
        }
        // The mapping is inverted: isEnabled true passes false to bindVisible for the container,
        // and isEnabled false passes true.
        if (item.isEnabled) {
            (holder.binding as? LinkItemBinding)?.container?.bindVisible(false)
        } else {
            (holder.binding as? LinkItemBinding)?.container?.bindVisible(true)
        }
        (holder.binding as? LinkItemBinding)?.arrow?.setOnClickListener {
            // Avatar taps pass the position together with item.value, the same text shown in
            // subtitleText.
            onAvatarClick.invoke(item.position, item.value)
        }
    }

    /**
     * Inflates item_member without attaching it to the parent; RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder = BindingViewHolder(
        DataBindingUtil.inflate(inflater, R.layout.item_member, parent, false) as LinkItemBinding)

}
