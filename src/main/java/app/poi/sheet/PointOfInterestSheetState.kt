/*
 * Parcelable state for the point-of-interest sheet, holding a category, an optional error, a floor
 * name and an optional map feature; reading is delegated to the shared TypedParcelCreator.
 */
package app.poi.sheet

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.bridera.TypedParcelCreator
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature

data class PointOfInterestSheetState(
    val type: Category,
    val error: StateError?,
    val floorName: String,
    val mapFeature: PointOfInterestMapFeature?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            // The nullable error is preceded by a flag int, 1 followed by its fields or just 0, so
            // the reader knows whether an error comes before floorName; the order type, flag,
            // error, floorName, mapFeature must match reading.
            if (error != null) {
                writeInt(1)
                error.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }

            writeString(floorName)
            writeParcelable(mapFeature, flags)
        }
    }

    companion object {
        // The shared creator picks the parcelable type by index; 1 is this state
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PointOfInterestSheetState> =
            TypedParcelCreator(1) as Parcelable.Creator<PointOfInterestSheetState>
    }
}
