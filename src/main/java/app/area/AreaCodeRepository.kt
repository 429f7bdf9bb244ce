/*
 * Fetches the area code page by asking the injected factory for an AreaCodeApi service and calling
 * its country code endpoint with no parameters.
 */
package app.area

import app.area.network.AreaCodeApi
import com.brarotia.club.module.area.response.AreaCodePageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

// 区号数据仓库类，用于获取区号数据
class AreaCodeRepository(
    private val serviceLocator: ApiFactory,
    private val requestSigner: ParamSigner
) {

    suspend fun getAreaCodes(): ApiResponse<AreaCodePageBean> {
        // A service instance is looked up on every call rather than kept in a field.
        val api = serviceLocator.getService(AreaCodeApi::class.java)
        return api.getCountryCodes()
    }
}
