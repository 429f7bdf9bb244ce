package com.brarotia.club.module.im

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ImActivityBinding
import com.brarotia.club.R
import com.brarotia.club.module.im.viewmodel.ImViewModel
import com.brarotia.club.module.setting.SocialMyMessageActivity
import com.brarotia.core.mvvm.base.BaseBindingActivity

/**
 * The chat with one user (extras "type" and "uid", see ActivityNavigator.startImActivity): it gets
 * the IM ticket, checks that the user may be written to, then shows the direct-message chat with
 * that user (nav_social_chat) in its container. Without a type (startImDefault, my own profile's
 * message entry) it opens my conversation list instead.
 */
class ImActivity : BaseBindingActivity<ImActivityBinding>() {

    private val viewModel: ImViewModel by viewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.fragment_im

    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun bindView(binding: ImActivityBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        if (intent.extras?.get("type") == null) {
            startActivity(Intent(this, SocialMyMessageActivity::class.java))
            finish()
            return
        }
        val uid = intent.getIntExtra("uid", 0)
        viewModel.getIMUserSign { }
        viewModel.preSendCheck(uid) {
            val args = Bundle().apply { putInt("key_social_user_id", uid) }
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, NavHostFragment.create(R.navigation.nav_social_chat, args))
                .commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }
}
