/*
 * Answers whether the device is online, using the ConnectivityManager of the Context it is built
 * with.
 */
package evvarix.travdict.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    Context context;

    public NetUtils(Context context) {
        this.context = context;
    }

    /**
     * Whether the device has a connected network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not connected both give false.
        return info != null && info.isConnected();
    }
}
