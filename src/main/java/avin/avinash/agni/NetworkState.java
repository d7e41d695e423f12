/*
 * Reports true only when the system connectivity service has an active network that is also
 * connected.
 */
package avin.avinash.agni;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected active network, as the system ConnectivityManager
 * reports it.
 */
class NetworkState {
    static boolean connectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, so the check ends before isConnected is
        // called on it.
        return networkInfo != null && networkInfo.isConnected();
    }
}
