/*
 * Models a room as a MapPolygon-shaped MapFeature tied to a Room model, with optional
 * availability.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import androidx.annotation.Keep

import com.mireno.data.legacy.models.Room

import kotlinx.parcelize.Parcelize

/**
 * Availability defaults to null when omitted, while room must always be given.
 */
@Keep
@Parcelize
data class RoomMapFeature(
    private val featureType: MapFeature.Type,
    private val featureId: String,
    private val featureName: String?,
    private val featureEnabled: Boolean,
    private val featureGeometry: MapPolygon,

    val room: Room,
    val availability: MapFeatureAvailability? = null
) : MapFeature(featureType, featureId, featureName.orEmpty(), featureEnabled, featureGeometry), Parcelable
