/*
 * Small helpers for log text: date formatting in the default locale, the app's version name read
 * through BlackBox.appContext, and a timestamp followed by a three-digit sequence from
 * SequenceFormatter.
 */
package com.quarevio.andlib.blackbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogUtils {
    static String formatTime(String formatter, long milliseconds) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(new Date(milliseconds));
    }

    @SuppressLint("WrongConstant")
    static String getAppVersion() {
        Context context = BlackBox.appContext;
        // Returns an empty string when the context is unset or the package lookup fails.
        if (context == null) {
            return "";
        }
        String pkgName = context.getPackageName();
        PackageInfo pkgInfo = null;
        PackageManager pm = BlackBox.appContext.getPackageManager();
        try {
            pkgInfo = pm.getPackageInfo(pkgName, PackageManager.SIGNATURE_MATCH);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pkgInfo != null) {
            return pkgInfo.versionName;
        }
        else {
            return "";
        }
    }

    static String formatTimestamp(String timeFormatter, long milliseconds) {
        // Example: with pattern "HHmmss", two calls in the same millisecond give "123045001" and
        // then "123045002".
        return formatTime(timeFormatter, milliseconds) +
                SequenceFormatter.formatSequence(milliseconds);
    }
}
