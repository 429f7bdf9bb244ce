/*
 * Switches the status bar to dark icons by trying a MIUI window flag by reflection, then a Meizu
 * layout-params field, then a plain systemUiVisibility value. The first that succeeds is
 * remembered in currentMode so resetStatusBar can undo it the same way. resetStatusBar does
 * nothing until applyDarkStatusBar has run, since currentMode starts at 0.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Window
import android.view.WindowManager
import java.lang.reflect.Field

/**
 * 状态栏
 */
object StatusBarUtils {
    // 当前状态栏模式
// 1：miui 2：魅族 3：默认
    private var currentMode: Int = 0


    /**
     * 重置状态栏
     */
    fun resetStatusBar(activity: Activity) {
// 重置状态栏
        when (currentMode) {
            1 -> setMiuiDarkMode(activity, false)
            2 -> setMeizuDarkIcon(activity.window, false)
            3 -> activity.window.decorView.systemUiVisibility = 0
        }
    }

    /**
     * 设置状态栏暗色模式
     */
    fun applyDarkStatusBar(activity: Activity): Int {
// 修改当前的状态栏模式标记并且返回当前状态栏模式
        val currentMode = if (setMiuiDarkMode(activity, true)) {
            1
        } else if (setMeizuDarkIcon(activity.window, true)) {
            2
        } else {
            activity.window.decorView.systemUiVisibility = 9216
            3
        }
        // Stored on the singleton and shared by all activities, so a reset follows the mode of the
        // latest apply call.
        this.currentMode = currentMode
        return currentMode
    }


    /**
     * 在小米机型设置 亮色/昏暗 状态栏字体颜色
     */
    @SuppressLint("PrivateApi")
    private fun setMiuiDarkMode(activity: Activity, dark: Boolean): Boolean {
        // Returning false lets applyDarkStatusBar move on to the Meizu path.
        val window = activity.window ?: return false
        val clazz = window.javaClass
        try {
            // On devices without this class Class.forName throws, and the catch turns that into
            // false so the next path is tried.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val pickedField = layoutParams
                .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                .getInt(layoutParams)
            val setMiui = clazz.getMethod(
                "setExtraFlags", Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            // The second argument is the same flag in both calls; only the first changes between
            // setting and clearing.
            if (dark) {
                setMiui.invoke(window, pickedField, pickedField)
            } else {
                setMiui.invoke(window, 0, pickedField)
            }
        } catch (e: Exception) {
            return false
        }
        // Errors here are ignored: the MIUI flag already took effect, so true is still returned.
        try {
// 修改系统UI可见， 以达到字体变色的效果
            if (dark) {
                activity.window.decorView.systemUiVisibility = 9216
            } else {
                activity.window.decorView.systemUiVisibility = 0
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * 在魅族机型设置 亮色/昏暗 状态栏字体颜色
     */
    private fun setMeizuDarkIcon(window: Window?, dark: Boolean): Boolean {
        try {
            // A null window returns false before any reflection is tried.
            val layoutParams: WindowManager.LayoutParams = window?.attributes ?: return false
            val darkFlag: Field = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags: Field = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            // These fields are found with getDeclaredField and may not be public; isAccessible
            // lets them be read and written.
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            // getInt(null) reads a static field.
            val darkIconValue = darkFlag.getInt(null)
            val preValue = meizuFlags.getInt(layoutParams)
            // OR sets only the dark bit and AND with its inverse clears only it, keeping the other
            // bits, e.g. 0b0101 with bit 0b0010 becomes 0b0111 and then back to 0b0101.
            if (dark) {
                meizuFlags.setInt(layoutParams, preValue or darkIconValue)
            } else {
                meizuFlags.setInt(layoutParams, preValue and darkIconValue.inv())
            }
            // Writing attributes back pushes the edited params to the window.
            window.attributes = layoutParams
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
