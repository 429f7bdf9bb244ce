package com.quarevio.andlib.blackbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a log file to another app through the system share sheet, read through the box's file provider.
 */
final class ShareHelper {
    private ShareHelper() {
    }

    static void share(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, BlackBox.getFileProviderAuthority(activity.getApplication()), new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
