package app.topic.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.brarotia.club.module.topic.TopicHotFragment
import com.brarotia.club.module.topic.TopicNewFragment

class TopicPagerAdapter(private val fragment: Fragment, bundle: Bundle) : FragmentStateAdapter(fragment) {
    /**
     * Each page gets a new fragment when the pager asks for it, and they share the same bundle
     * instance as arguments.
     */
    private val fragments: List<() -> Fragment> =
        listOf({ TopicNewFragment().apply { arguments = bundle } },
            { TopicHotFragment().apply { arguments = bundle } })

    /**
     * Position 0 is TopicNewFragment and 1 is TopicHotFragment: the one the pager holds, restored
     * ones too, under the tag "f" and its item id; null before the pager has made it.
     */
    fun getFragment(position: Int): Fragment? {
        return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
