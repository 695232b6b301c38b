/*
 * Wraps a visitor area as a map feature that can travel in a Parcel, passing type, id, name,
 * enabled flag and point up to MapFeature while keeping its own copies for writing. writeToParcel
 * writes six values in a fixed order and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.mireno.data.legacy.models.VisitorArea

/**
 * A null featureName reaches MapFeature as an empty string, but the null itself is what gets
 * written to the parcel.
 */
@Keep
data class VisitorAreaMapFeature(
    private val featureType: MapFeature.Type,
    private val featureId: String,
    private val featureName: String?,
    private val featureEnabled: Boolean,
    private val featureGeometry: MapPoint,
    val visitorArea: VisitorArea
) : MapFeature(featureType, featureId, featureName.orEmpty(), featureEnabled, featureGeometry), Parcelable {

    companion object {
        @Suppress("unused", "RedundantVisibilityModifier")
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitorAreaMapFeature> {
            // featureId is read with !!, so a null there throws NullPointerException; featureName
            // may come back null.
            override fun createFromParcel(source: Parcel) = VisitorAreaMapFeature(
                parcelableCreator<MapFeature.Type>().createFromParcel(source),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                parcelableCreator<MapPoint>().createFromParcel(source),
                parcelableCreator<VisitorArea>().createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<VisitorAreaMapFeature>(size)
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        featureType.writeToParcel(dest, flags)
        dest.writeString(featureId)
        dest.writeString(featureName)
        // The flag travels as an int, 1 for true and 0 for false; the reader takes any nonzero
        // value as true.
        dest.writeInt(if (featureEnabled) 1 else 0)
        featureGeometry.writeToParcel(dest, flags)
        visitorArea.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0
}
