/*
 * Hosts the live push-stream navigation graph in a single fragment container and keeps the screen
 * on while it is shown. Web page callbacks become EventBus events: a script message posts the
 * ERROR state, a script result posts HIDE, a script error posts LOADING, and both back and close
 * post a CloseEvent. The remaining callbacks have empty bodies. Subscribers of these events, not
 * this activity, decide what each one does.
 */
package com.brarotia.club.module.live

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.brarotia.club.R
import com.brarotia.club.module.live.event.STATE
import com.brarotia.club.module.webview.BaseWebViewActivity
import com.brarotia.club.module.webview.WebCallbacks
import com.brarotia.club.module.webview.bean.DownloadVideoBean
import com.brarotia.club.module.webview.bean.ShowRefreshBean
import app.databinding.FragmentContainerBinding
import event.CloseEvent
import event.StateEvent
import org.greenrobot.eventbus.EventBus

class LivePushStreamActivity  :
    BaseWebViewActivity<FragmentContainerBinding>(),
    WebCallbacks {
    override fun getLayoutId(): Int = R.layout.activity_single_container
    override fun initData() {

    }

    override fun bindView(binding: FragmentContainerBinding) {
        // The flag holds only while this window is visible, so the screen may dim once the
        // activity leaves the foreground.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        val host: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val graph = host.navController.navInflater
            .inflate(R.navigation.nav_live_push)

        // An empty bundle is passed, so the start destination reads only its default argument
        // values.
        val bundle = Bundle()

        host.navController.setGraph(graph, bundle)
    }

    override fun onScriptMessage(message: String) {
        EventBus.getDefault().post(StateEvent(STATE.ERROR))
    }

    override fun onScriptResult(result: Any?) {
        EventBus.getDefault().post(StateEvent(STATE.HIDE))
    }

    override fun onScriptError(error: Any?) {
        EventBus.getDefault().post(StateEvent(STATE.LOADING))
    }

    /**
     * Back and close post the same event, so subscribers cannot tell the two apart.
     */
    override fun goBack() {
        EventBus.getDefault().post(CloseEvent())
    }

    override fun close() {
        EventBus.getDefault().post(CloseEvent())
    }

    /**
     * Returning false means a saved bundle is never used to restore state.
     */
    override fun needsRestore(bundle: Bundle?): Boolean = false

    override fun openUrlInCurrentView(url: String) {

    }

    override fun setFullScreen(fullScreen: Boolean) {

    }

    override fun toggleRefreshLoader(bean: ShowRefreshBean) {

    }

    override fun downloadVideo(bean: DownloadVideoBean) {

    }
}
