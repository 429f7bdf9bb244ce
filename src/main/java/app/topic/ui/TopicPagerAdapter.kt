package app.topic.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brarotia.club.module.topic.TopicHotFragment
import com.brarotia.club.module.topic.TopicNewFragment

class TopicPagerAdapter(fragment: Fragment, bundle: Bundle) : FragmentStateAdapter(fragment) {
    /**
     * Both fragments are created once and reused, and they share the same bundle instance as
     * arguments.
     */
    private val fragments: List<Fragment> =
        listOf(TopicNewFragment().apply { arguments = bundle },
            TopicHotFragment().apply { arguments = bundle })

    /**
     * Position 0 is TopicNewFragment and 1 is TopicHotFragment. Any other position throws
     * IndexOutOfBoundsException.
     */
    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
