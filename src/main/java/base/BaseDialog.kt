/*
 * Gives dialog fragments a fixed layout and one binding hook. onCreateView inflates the subclass's
 * layout, then onViewCreated hands the inflated view to onBindView.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog fragment that shows [implLayoutId] and lets the subclass wire its views in [onBindView]. */
abstract class BaseDialog : DialogFragment() {

    @get:LayoutRes
    abstract val implLayoutId: Int

    abstract fun onBindView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(implLayoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has handled the view, so every view found here already exists.
        onBindView(view)
    }

    fun showIn(manager: FragmentManager) {
        // The tag is the runtime subclass's simple name, so dialogs of one class share a tag.
        show(manager, javaClass.simpleName)
    }
}
