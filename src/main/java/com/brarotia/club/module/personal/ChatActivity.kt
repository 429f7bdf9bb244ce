/*
 * Opens a chat screen by working out a chat mode and id from either a deep link path or the intent
 * extras. It stores the mode in the shared view model and then inflates the chat navigation graph,
 * passing the id as the start arguments. The mode is published before the graph is set.
 */
package com.brarotia.club.module.personal

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.brarotia.club.R
import com.brarotia.club.module.personal.viewmodel.ChatViewModel
import com.brarotia.core.mvvm.base.BaseBindingActivity
import com.brarotia.core.user.UserRepo

class ChatActivity : BaseBindingActivity<FragmentContainerBinding>() {

    lateinit var userRepo: UserRepo

    /**
     * Created lazily through vmProvider on first use, which happens in bindView.
     */
    private val viewModel: ChatViewModel by lazy {
        vmProvider.get(ChatViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_single_container

    override fun bindView(binding: FragmentContainerBinding) {
        // Deep links carry "<kind>/<id>"; otherwise type and id come from the extras
        val (mode, id) = if (intent.data == null) {
            Pair(intent.getIntExtra("type", 0), intent.getIntExtra("chat_id", 0))
        } else {
            // Only two-segment paths are parsed; any other shape falls back to the extras, with 0
            // as the default for both. For example, "chatroom/42" gives mode 1 and id 42.
            if (intent.data?.pathSegments?.size == 2) {
                when (intent.data?.pathSegments!!.get(0)) {
                    "chatroom" -> {
                        // A non-numeric id segment falls back to 0.
                        Pair(1, intent.data?.pathSegments!!.get(1).toIntOrNull() ?: 0)
                    }

                    "conversation" -> {
                        Pair(0, intent.data?.pathSegments!!.get(1).toIntOrNull() ?: 0)
                    }

                    else -> {
                        // An unrecognised first segment is handled like "conversation", giving
                        // mode 0.
                        Pair(0, intent.data?.pathSegments!!.get(1).toIntOrNull() ?: 0)
                    }
                }
            } else {
                Pair(intent.getIntExtra("type", 0), intent.getIntExtra("chat_id", 0))
            }
        }

        // mode 0 -> chat
        // mode 1 -> chat group
        viewModel.chatType.value = mode

        val host: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.single_container) as NavHostFragment
        val navController = host.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_chat)
        // The start destination is set explicitly before the graph is attached, so page_chat
        // receives the bundle's "chat_id".
        graph.setStartDestination(R.id.page_chat)
        val bundle = Bundle()
        bundle.putInt("chat_id", id)
        navController.setGraph(graph, bundle)
    }

    override fun initData() {
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    companion object
}
