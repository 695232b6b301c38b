/*
 * Navigation arguments for the point-of-interest sheet, rebuilt from a Bundle by fromBundle. Both
 * poiMapFeature and floor are required and non-null: a missing key, a null value or a class that
 * is neither Parcelable nor Serializable throws instead of returning.
 */
package app.poi.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import java.io.Serializable

data class PointOfInterestSheetDialogArgs(val poiMapFeature: PointOfInterestMapFeature, val floor: Floor) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PointOfInterestSheetDialogArgs {
            // The presence check for poiMapFeature goes through AssetHelper.hasArgument, and a
            // failed require throws IllegalArgumentException.
            require(AssetHelper.hasArgument(bundle, "bundle", PointOfInterestSheetDialogArgs::class.java, "poiMapFeature")) { "Required argument \"poiMapFeature\" is missing and does not have an android:defaultValue" }
            with(bundle) {
                val poiMapFeature = when {
                    // The assignability test looks only at the declared class, not the stored
                    // value; the raw value is then cast, so a value of another type throws
                    // ClassCastException.
                    Parcelable::class.java.isAssignableFrom(PointOfInterestMapFeature::class.java) || Serializable::class.java.isAssignableFrom(PointOfInterestMapFeature::class.java) -> get("poiMapFeature") as PointOfInterestMapFeature?
                    else -> throw UnsupportedOperationException("${PointOfInterestMapFeature::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } ?: throw IllegalArgumentException("Argument \"poiMapFeature\" is marked as non-null but was passed a null value.")
                // Floor is checked directly with containsKey before the same read and cast.
                require(containsKey("floor")) { "Required argument \"floor\" is missing and does not have an android:defaultValue" }
                val floor = when {
                    Parcelable::class.java.isAssignableFrom(Floor::class.java) || Serializable::class.java.isAssignableFrom(Floor::class.java) -> get("floor") as Floor?
                    else -> throw UnsupportedOperationException("${Floor::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                } ?: throw IllegalArgumentException("Argument \"floor\" is marked as non-null but was passed a null value.")
                return PointOfInterestSheetDialogArgs(poiMapFeature, floor)
            }
        }
    }
}
