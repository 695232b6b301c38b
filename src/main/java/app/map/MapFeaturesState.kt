/*
 * Holds the map screen's feature list, loading status, optional error and the feature whose
 * profile is open, and writes itself to a Parcel by hand. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: status name, error flag and error, feature count, each
 * feature, then the active feature.
 */
package app.map

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import com.mireno.data.legacy.models.maps.MapFeature

internal data class MapFeaturesState(
    val type: LoadingStatus = LoadingStatus.BASE,
    val error: StateError? = null,
    val mapFeatures: List<MapFeature> = emptyList(),
    val activeMapFeature: MapFeature? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Reading throws if the status string is null or matches no LoadingStatus constant, or if any
     * listed feature reads back as null.
     */
    constructor(parcel: Parcel) : this(
        type = LoadingStatus.valueOf(parcel.readString()!!),
        error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel),
        mapFeatures = List(parcel.readInt()) {
            parcel.readParcelable<MapFeature>(MapFeaturesState::class.java.classLoader)!!
        },
        activeMapFeature = parcel.readParcelable(MapFeaturesState::class.java.classLoader),
    )

    /**
     * Both selectors keep the feature list and the error and replace only the status and the
     * active feature.
     */
    fun withCoworkerProfileSelected(mapFeature: MapFeature) =
        copy(type = LoadingStatus.COWORKER_PROFILE_SELECTED, activeMapFeature = mapFeature)

    fun withUserProfileSelected(mapFeature: MapFeature) =
        copy(type = LoadingStatus.USER_PROFILE_SELECTED, activeMapFeature = mapFeature)

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(type.name)
        // A leading 0/1 marks whether the error follows
        if (error == null) {
            writeInt(0)
        } else {
            writeInt(1)
            error.writeToParcel(this, flags)
        }
        writeInt(mapFeatures.size)
        for (mapFeature in mapFeatures) {
            writeParcelable(mapFeature, flags)
        }
        parcel.writeParcelable(activeMapFeature, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MapFeaturesState> = object : Parcelable.Creator<MapFeaturesState> {
            override fun createFromParcel(parcel: Parcel) = MapFeaturesState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<MapFeaturesState>(size)
        }
    }
}
