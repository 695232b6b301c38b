/*
 * Rebuilds the map screen's arguments from a navigation Bundle. fromBundle reads the optional
 * "mapNavArgs" entry and wraps it in a MapFragmentArgs, using null when the key is absent.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.mireno.app.ui.screens.maps.MapNavigationArguments

import java.io.Serializable

/**
 * Navigation arguments of the map fragment.
 *
 * @param mapNavArgs arguments passed to the map screen.
 */
data class MapFragmentArgs(val mapNavArgs: MapNavigationArguments?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable value
            // of an app class can be unmarshalled by get.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val mapNavArgs: MapNavigationArguments? = if (bundle.containsKey("mapNavArgs")) {
                if (Parcelable::class.java.isAssignableFrom(MapNavigationArguments::class.java) ||
                    Serializable::class.java.isAssignableFrom(MapNavigationArguments::class.java)) {
                    // A key that is present but holds null yields null, while a stored value of
                    // any other type makes this cast throw a ClassCastException.
                    bundle.get("mapNavArgs") as MapNavigationArguments?
                } else {
                    throw UnsupportedOperationException(MapNavigationArguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return MapFragmentArgs(mapNavArgs)
        }
    }
}
