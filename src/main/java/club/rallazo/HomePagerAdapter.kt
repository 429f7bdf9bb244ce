/*
 * Supplies ViewPager2 with club tab fragments from a mutable list that starts with the moment,
 * square, video and story pages. Event and feed pages can be appended or removed later. Item ids
 * come from each fragment instance's hashCode, so containsItem lets FragmentStateAdapter tell
 * which pages still exist after the list changes.
 */
package club.rallazo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarotia.club.module.club.ClubEventFragment
import com.brarotia.club.module.club.ClubFeedFragment
import com.brarotia.club.module.club.ClubMomentFragment
import com.brarotia.club.module.club.ClubStoryFragment
import com.brarotia.club.module.club.ClubVideoFragment
import com.brarotia.club.module.topic.ClubSquareFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragments = mutableListOf(
        ClubMomentFragment(), ClubSquareFragment(),
        ClubVideoFragment(),
        ClubStoryFragment()
    )

    /**
     * Showing adds at most one event fragment, after whatever tabs are already present, and hiding
     * removes every event fragment; no change notification is sent here.
     */
    fun setEventTabVisible(visible: Boolean) {
        val isVisibleInList = fragments.any { it is ClubEventFragment }
        if (visible) {
            if (!isVisibleInList) fragments.add(ClubEventFragment())
        } else {
            if (isVisibleInList) {
                fragments.removeAll { it is ClubEventFragment }
            }
        }
    }

    fun setFeedTabVisible(visible: Boolean) {
        val isVisibleInList = fragments.any { it is ClubFeedFragment }
        if (visible) {
            if (!isVisibleInList) fragments.add(ClubFeedFragment())
        } else {
            if (isVisibleInList) {
                fragments.removeAll { it is ClubFeedFragment }
            }
        }
    }

    fun getFragmentAt(index: Int): Fragment? {
        if (index > fragments.size - 1) return null
        return fragments[index]
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * The id follows the fragment instance, so a tab that is hidden and shown again gets a new
     * fragment and a new id.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment = fragments[position]
}
