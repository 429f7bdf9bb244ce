package com.brarotia.club.module.club

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.application.AppRunner
import com.brarotia.core.network.vo.SkManager
import org.robolectric.RuntimeEnvironment
import stubs.server.ClubState
import stubs.server.LoginStore
import java.util.concurrent.ConcurrentHashMap

/** What the club screens' tests share: the signed-in user's key in the server stand-in, and the screens' rows. */
object ClubScreens {
    /**
     * The session key ("sk", which the app sends with each request) under which the server stand-in keeps the
     * signed-in account [id]'s clubs and collects.
     */
    fun key(id: Int): String = SkManager().sk!!.also { check(LoginStore.sessions[it]?.id == id) }

    fun join(id: Int, clubId: Int) {
        ClubState.joined.getOrPut(key(id)) { ConcurrentHashMap() }[clubId] = 1L
        ClubState.firstJoins.getOrPut(key(id)) { ConcurrentHashMap() }[clubId] = 1L
    }

    /** The club page with the extras that ActivityNavigator.startClub gives it. */
    fun openClub(id: Int): Activity = AppRunner.start(
        Intent(RuntimeEnvironment.getApplication(), ClubActivity::class.java).putExtra("club_id", id).putExtra("bundle_source", "test"))

    /** Whether a shown text on [screen] holds [text] (a label may carry an image span before its words). */
    fun shows(screen: Activity, text: String) = AppRunner.idleUntil { AppRunner.visibleTexts(screen).any { text in it } }

    /** The list row that shows [text]. */
    fun row(screen: Activity, text: String): View {
        var view: View = AppRunner.findText(screen, text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    fun click(row: View, id: Int) = row.findViewById<View>(id).performClick()
}
