/*
 * Holds the state for a download list screen: a selected index that starts at 0, the edited task
 * items, a loading flag that starts false, and the current user's download tasks and user info
 * read through the two repositories.
 */
package downloadlist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import club.zendezo.EditDownloadTaskBean
import com.brarotia.club.module.download.DownloadTaskRepository
import com.brarotia.core.db.DownloadTaskEntity
import com.brarotia.core.mvvm.base.LocaleAndroidViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo

class DownloadListViewModel(application: Application,
                            private val downloadRepo: DownloadTaskRepository,
                            private val userRepo: UserRepo): LocaleAndroidViewModel(application) {
    val indexLiveData = MutableLiveData<Int>(0)

    val itemsLiveData = MutableLiveData<List<EditDownloadTaskBean>>()
    val loadingLiveData = MutableLiveData<Boolean>(false)

    val downloadTasks: LiveData<List<DownloadTaskEntity>>
        get() = downloadRepo.observeTasks(userRepo.userInfoLiveData.value?.data?.user_info?.id ?: 0)

    val userInfoLiveData: LiveData<Resource<UserInfoBean>>
        get() = userRepo.userInfoLiveData

}
