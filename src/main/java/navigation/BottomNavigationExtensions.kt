package navigation

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives the i-th menu item the i-th graph of [navGraphIds], each in its own NavHostFragment inside [containerId],
 * so that every tab keeps its own back stack: the selected tab's host is shown, the others are hidden. The hosts
 * are found again by tag after a restore. A graph that handles [intent] as a deep link becomes the selected tab.
 * Returns the selected tab's NavController.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selected = MutableLiveData<NavController>()
    val hosts = navGraphIds.mapIndexed { index, graphId ->
        val tag = "bottomNavigation#$index"
        fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(graphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
    }
    val itemIds = (0 until menu.size()).map { menu.getItem(it).itemId }

    fun select(index: Int) {
        val transaction = fragmentManager.beginTransaction()
        hosts.forEachIndexed { i, host -> if (i == index) transaction.show(host) else transaction.hide(host) }
        transaction.setPrimaryNavigationFragment(hosts[index]).commitNow()
        selected.value = hosts[index].navController
    }

    setOnItemSelectedListener { item ->
        val index = itemIds.indexOf(item.itemId)
        if (index !in hosts.indices || fragmentManager.isStateSaved) false else {
            select(index)
            true
        }
    }
    val linked = hosts.indexOfFirst { it.navController.handleDeepLink(intent) }
    if (linked >= 0) selectedItemId = itemIds[linked]
    select(itemIds.indexOf(selectedItemId).coerceIn(hosts.indices))
    return selected
}
