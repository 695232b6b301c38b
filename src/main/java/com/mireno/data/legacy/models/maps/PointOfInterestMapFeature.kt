/*
 * Models a point of interest as a MapPoint-based MapFeature carrying optional notes.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the constructor properties, so a null featureName survives parceling while
 * MapFeature only sees an empty string.
 */
@Keep
@Parcelize
data class PointOfInterestMapFeature(
    private val featureType: MapFeature.Type,
    private val featureId: String,
    private val featureName: String?,
    private val featureEnabled: Boolean,
    private val featureGeometry: MapPoint,

    val notes: String?
) : MapFeature(featureType, featureId, featureName.orEmpty(), featureEnabled, featureGeometry), Parcelable
