package support

import android.os.Bundle

/**
 * Argument lookups of the generated navigation argument classes.
 */
object BundleSupport {
    /**
     * Whether [bundle] holds [key]. The bundle's class loader is set to that of [argsClass] first, so
     * parcelable values of the app can be read back.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
