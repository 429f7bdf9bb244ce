/*
 * Backs a ViewPager2 with a list of fragment instances that the adapter holds itself. A
 * PersonalFragment always sits at position 0, and at most one ArtistFeedFragment is appended after
 * it. createFragment hands back the stored instance for a position. updateArtistFeed adds or
 * removes the artist page and notifies the adapter. getFragmentAt lets callers reach a page's
 * fragment directly.
 */
package app.profile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarotia.club.module.personal.PersonalFragment
import com.brarotia.club.module.profile.ArtistFeedFragment

/**
 * 管理 ViewPager2 的 Fragments 列表：
 * - PersonalFragment（始终存在）
 * - ArtistFeedFragment（按需增删）
 */
class ProfilePagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    // 当前 pager 中的 fragments
    private val fragments: MutableList<Fragment> = mutableListOf(PersonalFragment())

    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * 根据 isArtistMember 来增删 ArtistFeedFragment
     */
    fun updateArtistFeed(isArtistMember: Boolean) {
        // Calling with the same membership twice does nothing, so the artist page is never added
        // twice.
        val hasArtistFeed = fragments.any { it is ArtistFeedFragment }
        if (isArtistMember) {
            if (!hasArtistFeed) {
                fragments.add(ArtistFeedFragment())
                // The page is added at the last index, so every page before it keeps its position.
                notifyItemInserted(fragments.size - 1)
            }
        } else {
            if (hasArtistFeed) {
                fragments.removeAll { it is ArtistFeedFragment }
                // Removal triggers a full refresh instead of a single-item notification.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 通过 position 获取 fragment，超出末尾时返回 null
     */
    fun getFragmentAt(position: Int): Fragment? =
        if (position > fragments.size - 1) null else fragments[position]
}
