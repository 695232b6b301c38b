/*
 * Common parcelable base for the map shapes MapPoint and MapPolygon.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class MapGeometry : Parcelable
