/*
 * Wraps a delivery area as a point map feature that can be written to and rebuilt from an Android
 * Parcel. The shared fields go to MapFeature with a null name passed up as an empty string, while
 * the raw values are kept for equality, hashing and parceling. writeToParcel and
 * Creator.createFromParcel must use the same field order: type, id, name, enabled flag, geometry,
 * then the delivery area.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.legacy.models.DeliveryArea

@Keep
data class DeliveryAreaMapFeature(
    private val featureType: MapFeature.Type,
    private val featureId: String,
    private val featureName: String?,
    private val featureEnabled: Boolean,
    private val featureGeometry: MapPoint,
    val deliveryArea: com.mireno.data.legacy.models.DeliveryArea
) : MapFeature(
    featureType,
    featureId,
    featureName.orEmpty(),
    featureEnabled,
    featureGeometry
), Parcelable {

    /**
     * Compares the raw constructor values, so a null name and an empty name are unequal even
     * though MapFeature receives the same empty string for both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryAreaMapFeature) return false

        if (featureType != other.featureType) return false
        if (featureId != other.featureId) return false
        if (featureName != other.featureName) return false
        if (featureEnabled != other.featureEnabled) return false
        if (featureGeometry != other.featureGeometry) return false
        if (deliveryArea != other.deliveryArea) return false

        return true
    }

    override fun hashCode(): Int {
        var result = featureType.hashCode()
        result = 31 * result + featureId.hashCode()
        // A null name hashes to 0 through Any?.hashCode(), so no null check is needed.
        result = 31 * result + featureName.hashCode()
        result = 31 * result + featureEnabled.hashCode()
        result = 31 * result + featureGeometry.hashCode()
        result = 31 * result + deliveryArea.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        featureType.writeToParcel(parcel, flags)
        parcel.writeString(featureId)
        parcel.writeString(featureName)
        // The flag is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (featureEnabled) 1 else 0)
        featureGeometry.writeToParcel(parcel, flags)
        deliveryArea.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<DeliveryAreaMapFeature> {
        override fun createFromParcel(parcel: Parcel): DeliveryAreaMapFeature {
            // Reads in exactly the write order; the id uses !!, so a null id throws
            // NullPointerException, while the name may come back null.
            return DeliveryAreaMapFeature(
                parcelableCreator<MapFeature.Type>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcelableCreator<MapPoint>().createFromParcel(parcel),
                DeliveryArea.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryAreaMapFeature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAreaMapFeature> = Creator()
    }

}
