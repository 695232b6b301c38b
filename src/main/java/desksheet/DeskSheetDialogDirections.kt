package desksheet

import android.os.Bundle
import androidx.navigation.NavDirections
import app.models.parcelable.Amenity
import com.mireno.app.R

/** Where the desk sheet navigates to. */
object DeskSheetDialogDirections {

    /** Opens the full list of the desk's [amenities] (argument "amenities"). */
    fun actionAmenities(amenities: Array<Amenity>): NavDirections = AmenitiesDirections(amenities)

    private data class AmenitiesDirections(val amenities: Array<Amenity>) : NavDirections {
        override val actionId: Int get() = R.id.action_desk_sheet_to_amenities
        override val arguments: Bundle get() = Bundle().apply { putParcelableArray("amenities", amenities) }
    }
}
