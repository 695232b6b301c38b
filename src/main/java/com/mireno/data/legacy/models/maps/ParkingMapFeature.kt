/*
 * Models a parking point on the map with optional availability and notes, passing its core fields
 * to MapFeature.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * A null featureName reaches MapFeature as an empty string.
 */
@Keep
@Parcelize
data class ParkingMapFeature(
    private val featureType: MapFeature.Type,
    private val featureId: String,
    private val featureName: String?,
    private val featureEnabled: Boolean,
    private val featureGeometry: MapPoint,

    val availability: MapFeatureAvailability? = null,
    val notes: String?
) : MapFeature(featureType, featureId, featureName.orEmpty(), featureEnabled, featureGeometry), Parcelable
