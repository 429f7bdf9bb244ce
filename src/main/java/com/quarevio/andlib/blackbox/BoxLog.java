/*
 * Writes error lines to the Android log, prefixing the tag with the calling thread's name.
 */
package com.quarevio.andlib.blackbox;

import android.util.Log;

class BoxLog {
    public static void logError(String msg) {
        Log.e(currentThreadName() + "BlackBoxLog-E", msg);
    }

    private static String currentThreadName(){
        return Thread.currentThread().getName();
    }
}
