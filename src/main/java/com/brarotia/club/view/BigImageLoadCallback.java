/*
 * Defines callbacks for a big image load: start, finish, progress, and supplying a progress view.
 */
package com.brarotia.club.view;

import android.view.View;

public interface BigImageLoadCallback {
    void onStart();

    void onFinish();

    void onProgress(int progress);

    View createProgressView(BigImageViewEx image);
}
