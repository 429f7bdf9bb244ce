/*
 * Routes its dialog's cancel and dismiss events through weakly held wrappers. onGetLayoutInflater
 * first tries to swap the base class's private listener fields by reflection. Only if that fails
 * does it set wrappers directly on the dialog, and onDestroyView clears those direct wrappers. The
 * other overrides add analytics tracking after calling super.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 通过弱引用持有自身的取消和消失监听器，在 onDestroyView 时清除
 */
open class SafeDialogFragment : DialogFragment() {

    private var fallbackMode = false

    /**
     * Filled only by attachListeners, so onDestroyView never clears wrappers installed by
     * reflection.
     */
    private var cancelListener: WeakCancelListener? = null
    private var dismissListener: WeakDismissListener? = null

    /**
     * Returns the first class, from aClazz upward, that bClazz can be assigned to. Starting from a
     * subclass with DialogFragment, it skips every subclass and returns DialogFragment, whose own
     * declared fields getDeclaredField can then see.
     */
    private fun findAssignableSuperclass(aClazz: Class<*>, bClazz: Class<*>): Class<*>? {
        if (aClazz.isAssignableFrom(bClazz)) {
            return aClazz
        }

        val superclass = aClazz.superclass ?: return null

        return findAssignableSuperclass(superclass, bClazz)
    }

    /**
     * True only when both fields were replaced; a missing field also sets fallbackMode. If the
     * dismiss lookup fails, an already replaced cancel field keeps its wrapper.
     */
    private fun installListeners(): Boolean {
        try {
            val baseClazz = findAssignableSuperclass(this::class.java, DialogFragment::class.java)
                ?: return false

            val mOnCancelField = baseClazz.getDeclaredField("mOnCancelListener")
            mOnCancelField.isAccessible = true
            mOnCancelField.set(this, WeakCancelListener(this))

            val mOnDismissField = baseClazz.getDeclaredField("mOnDismissListener")
            mOnDismissField.isAccessible = true
            mOnDismissField.set(this, WeakDismissListener(this))

            return true
        } catch (e: NoSuchFieldException) {
            fallbackMode = true
        } catch (e: IllegalAccessException) {
            // ignore
        }

        return false
    }

    /**
     * When dialog is null the setters are skipped, but the wrappers are still created.
     */
    private fun attachListeners() {
        if (cancelListener == null) {
            cancelListener = WeakCancelListener(this)
        }

        dialog?.setOnCancelListener(cancelListener)

        if (dismissListener == null) {
            dismissListener = WeakDismissListener(this)
        }

        dialog?.setOnDismissListener(dismissListener)
    }

    /**
     * Cleared wrappers ignore later callbacks, and the nulled fields let attachListeners create
     * fresh ones next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        cancelListener?.clear()
        cancelListener = null

        dismissListener?.clear()
        dismissListener = null
    }

    /**
     * 先尝试通过反射替换取消和消失监听器，失败时直接设置到对话框上
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Reflection runs before super so the swapped fields exist when the base class builds the
        // dialog. The fallback runs afterwards, once dialog has been created.
        val found = installListeners()
        val result = super.onGetLayoutInflater(savedInstanceState)

        if (!found) {
            attachListeners()
        }

        return result
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Each override from here on calls super, then reports the same event to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
