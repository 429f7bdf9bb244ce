/*
 * Static relay that passes dialog arguments, dismissals and errors to one optional Callback; each
 * notify method does nothing while the callback is null.
 */
package com.brarotia.club.view.widget;

import android.os.Bundle;

/**
 * 用于监听对话框的输入参数和异常的处理
 */
public final class DialogLogger {

    public interface Callback {
        void onArguments(Bundle arguments, String tag);

        void onDismissed(String tag);

        void onError(String tag, Throwable t);
    }

    /**
     * One static callback shared by every dialog; the tag tells the sources apart.
     */
    private static Callback callback;

    static void notifyArguments(Bundle arguments, String tag) {
        if (callback != null) {
            callback.onArguments(arguments, tag);
        }
    }

    static void notifyDismissed(String tag) {
        if (callback != null) {
            callback.onDismissed(tag);
        }
    }

    static void notifyError(String tag, Throwable t) {
        if (callback != null) {
            callback.onError(tag, t);
        }
    }
}
