package app.poi.sheet

import android.os.Bundle

/**
 * Argument checks of the generated navigation Args classes of the map sheets.
 */
object AssetHelper {
    /**
     * Whether [bundle] (the parameter named [name]) holds [key]; the bundle first gets the class
     * loader of [argsClass], so parcelable arguments can be read back.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
