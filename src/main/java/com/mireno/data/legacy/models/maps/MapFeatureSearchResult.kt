/*
 * A map feature search hit, recording the feature and the floor it sits on, made parcelable by
 * hand. writeToParcel and CREATOR must read and write the fields in the same order (type, feature,
 * floorId, floorName), so any new field has to be added at the same place in both.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import android.os.Parcelable

data class MapFeatureSearchResult(
    override val type: MapSearchResult.Type = MapSearchResult.Type.FEATURE,
    val feature: MapFeature,
    val floorId: String,
    val floorName: String
) : MapSearchResult {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored as its enum constant name and turned back with valueOf, so renaming a
        // constant breaks parcels that are already saved.
        parcel.writeString(type.name)
        parcel.writeParcelable(feature, flags)
        parcel.writeString(floorId)
        parcel.writeString(floorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapFeatureSearchResult> {
        override fun createFromParcel(parcel: Parcel): MapFeatureSearchResult {
            // Each !! throws if a field comes back null, and valueOf throws on a name with no
            // matching constant.
            return MapFeatureSearchResult(
                MapSearchResult.Type.valueOf(parcel.readString()!!),
                parcel.readParcelable<MapFeature>(MapFeatureSearchResult::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MapFeatureSearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
