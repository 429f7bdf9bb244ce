/*
 * Receives the open and close actions from the lottery draw dialog.
 */
package app.topic.dialog

import com.brarotia.club.view.widget.BaseDialogFragment

interface LotteryListener {
    fun onOpened(dialog: BaseDialogFragment)
    fun close()
}
