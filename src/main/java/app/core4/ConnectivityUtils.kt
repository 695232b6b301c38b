package app.core4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** What the device's network allows: whether it is online, and whether data is metered. */
object ConnectivityUtils {
    /** True when the active network reaches the internet. */
    fun hasInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True when the active network is metered (mobile data, a metered hotspot). */
    fun isConnectionLimited(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        return manager.isActiveNetworkMetered
    }

    /**
     * True when session recording (LogRocket) must stay off: offline or on a metered network, where
     * its uploads would be lost or cost the user data.
     */
    fun isLogRocketDisabled(context: Context): Boolean =
        !hasInternetConnection(context) || isConnectionLimited(context)
}
