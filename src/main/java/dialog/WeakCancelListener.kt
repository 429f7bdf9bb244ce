/*
 * Forwards cancel events to a weakly held fragment so the dialog does not keep it alive; after
 * clear() or collection, onCancel does nothing.
 */
package dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference

internal class WeakCancelListener(fragment: DialogFragment) : DialogInterface.OnCancelListener {

    val fragmentRef = WeakReference(fragment)

    fun clear() {
        fragmentRef.clear()
    }

    override fun onCancel(dialog: DialogInterface) {
        fragmentRef.get()?.onCancel(dialog)
    }
}
