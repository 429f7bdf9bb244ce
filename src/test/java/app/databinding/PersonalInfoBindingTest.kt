/*
 * Checks that the personal-info binding shows its view model's LiveData: loadingView takes the
 * value of emptyViewVisibility on the first binding and again after each change. A real activity
 * is the lifecycle owner, and executePendingBindings applies each change synchronously before it
 * is checked.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import app.util.AppConfig
import com.brarotia.club.R
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signing.ParamSigner

/** The collection personal-info binding shows its view model's LiveData state and follows its changes. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoBindingTest {
    @Test
    fun loadingViewFollowsTheViewModelsLiveData() {
        // setup() moves the activity to the resumed state, so LiveData observers registered with
        // it as owner are active and receive values.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val app = activity.application
        // The UserRepo gets real collaborators, the app database's user DAO included, only so that
        // the view model can be built.
        val userRepo = UserRepo(app, ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()),
            WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), ParamSigner())
        val viewModel = SettingCollectionPersonalInfoViewModel(userRepo)
        val root = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_setting_collection_personal_info, null, false)
        val binding = PersonalInfoBinding(null, root)
        // The owner must be set before the view model: without it the binding does not observe
        // LiveData, and later values would not reach the view.
        binding.lifecycleOwner = activity
        binding.setSettingViewModel(viewModel)
        binding.executePendingBindings()
        // The first binding already shows the view model's initial visibility before any value is
        // set here.
        assertEquals(View.VISIBLE, binding.loadingView.visibility)

        // Each change is set on the main thread, applied with executePendingBindings, then read
        // back from loadingView.
        viewModel.emptyViewVisibility.value = View.GONE
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.loadingView.visibility)

        viewModel.emptyViewVisibility.value = View.VISIBLE
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.loadingView.visibility)
    }
}
