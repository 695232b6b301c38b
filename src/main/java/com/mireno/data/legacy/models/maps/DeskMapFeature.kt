/*
 * Wraps a desk and an optional availability value as a point map feature that can be written to
 * and rebuilt from an Android Parcel. The shared fields go to MapFeature with a null name turned
 * into an empty string, while equality, hashing and parceling use the raw values. writeToParcel
 * and Creator must follow the same layout: type, id, name, enabled flag, geometry, desk, then an
 * availability presence flag and, only if it is 1, the availability name.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeskMapFeature(
    private val featureType: MapFeature.Type,
    private val featureId: String,
    private val featureName: String?,
    private val featureEnabled: Boolean,
    private val featureGeometry: MapPoint,
    val desk: MapDesk,
    val availability: MapFeatureAvailability? = null
) : MapFeature(
    featureType,
    featureId,
    featureName.orEmpty(),
    featureEnabled,
    featureGeometry
), Parcelable {

    /**
     * Also compares availability, so two otherwise identical desks differ when one has a null
     * availability and the other a set one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeskMapFeature) return false

        if (featureType != other.featureType) return false
        if (featureId != other.featureId) return false
        if (featureName != other.featureName) return false
        if (featureEnabled != other.featureEnabled) return false
        if (featureGeometry != other.featureGeometry) return false
        if (desk != other.desk) return false
        if (availability != other.availability) return false

        return true
    }

    override fun hashCode(): Int {
        var result = featureType.hashCode()
        result = 31 * result + featureId.hashCode()
        result = 31 * result + featureName.hashCode()
        result = 31 * result + featureEnabled.hashCode()
        result = 31 * result + featureGeometry.hashCode()
        result = 31 * result + desk.hashCode()
        // A null availability contributes 0 through Any?.hashCode().
        result = 31 * result + availability.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        featureType.writeToParcel(parcel, flags)
        parcel.writeString(featureId)
        parcel.writeString(featureName)
        parcel.writeInt(if (featureEnabled) 1 else 0)
        featureGeometry.writeToParcel(parcel, flags)
        desk.writeToParcel(parcel, flags)
        // Copied to a local so the smart cast to non-null holds inside the else branch.
        val availability = this.availability
        if (availability == null) {
            // The 0 or 1 marker tells the reader whether an availability name follows; a null
            // availability writes only the 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(availability.name)
        }
    }

    class Creator : Parcelable.Creator<DeskMapFeature> {
        override fun createFromParcel(parcel: Parcel): DeskMapFeature {
            // Reads in write order; the availability name string is read only after a non-zero
            // marker, and valueOf throws IllegalArgumentException if the stored name matches no
            // MapFeatureAvailability constant.
            return DeskMapFeature(
                parcelableCreator<MapFeature.Type>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcelableCreator<MapPoint>().createFromParcel(parcel),
                MapDesk.CREATOR.createFromParcel(parcel),
                parcel.readInt().takeIf { it != 0 }?.let { MapFeatureAvailability.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<DeskMapFeature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeskMapFeature> = Creator()
    }

}
