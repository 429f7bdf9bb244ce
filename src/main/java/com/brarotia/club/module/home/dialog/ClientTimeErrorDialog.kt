/*
 * Shows a centered XPopup dialog whose content is only the inflated dialog_client_time_error
 * layout, with no added behavior.
 */
package com.brarotia.club.module.home.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.brarotia.club.R

class ClientTimeErrorDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_client_time_error
    }

}
