/*
 * Forwards dismiss events to a weakly held fragment so the dialog does not keep it alive; after
 * clear() or collection, onDismiss does nothing.
 */
package dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

internal class WeakDismissListener(fragment: DialogFragment) : DialogInterface.OnDismissListener {

    val fragmentRef = WeakReference(fragment)

    fun clear() {
        fragmentRef.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        fragmentRef.get()?.onDismiss(dialog)
    }
}
