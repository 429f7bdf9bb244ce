package com.quarevio.andlib.blackbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The kind of network the device is on, as the codes NetworkInfoProvider prints: -1 none, 1 Wi-Fi,
 * 10 any other network.
 */
final class NetworkUtils {
    private NetworkUtils() {
    }

    static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return -1;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : 10;
    }
}
