package binding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarotia.club.module.setting.SocialCollectFragment
import com.brarotia.club.module.setting.SocialLikeFragment
import com.brarotia.club.module.setting.SocialPostFragment

class SocialPagerAdapter(
    fragment: Fragment,
    bundle: Bundle?,
    showCollect: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * A template of each page is built once here and carries the same bundle instance. List order sets the
     * pages: posts, likes, then collect only when showCollect is true.
     */
    private val fragments = if (showCollect) {
        listOf(
            SocialPostFragment().apply { arguments = bundle },
            SocialLikeFragment().apply { arguments = bundle },
            SocialCollectFragment().apply { arguments = bundle }
        )
    } else {
        listOf(
            SocialPostFragment().apply { arguments = bundle },
            SocialLikeFragment().apply { arguments = bundle }
        )
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Makes a new instance for each position, with a copy of the template's arguments.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SocialPostFragment()
        1 -> SocialLikeFragment()
        else -> SocialCollectFragment()
    }.apply { arguments = fragments[position].arguments?.let { Bundle(it) } }
}
