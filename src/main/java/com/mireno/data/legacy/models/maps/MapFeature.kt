package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
sealed class MapFeature(
    val type: Type = Type.UNKNOWN,
    val id: String,
    val name: String,
    val enabled: Boolean,
    val geometry: MapGeometry
) : Parcelable {

    fun center(): MapPoint {
        // No else branch, so MapGeometry must stay sealed with only these two subtypes handled;
        // adding one breaks compilation here.
        return when (val geometry: MapGeometry = geometry) {
            is MapPoint -> geometry
            is MapPolygon -> geometry.center
        }
    }

    @Parcelize
    @Keep
    enum class Type(val type: String) : Parcelable {
        DESK("desk"),
        ROOM("room"),
        PARKING("parking"),
        VISITOR_AREA("visitor_area"),
        DELIVERY_AREA("delivery_area"),
        EMERGENCY_EXIT("emergency_exit"),
        FIRST_AID_KIT("first_aid_kit"),
        AED("aed"),
        FIRE_EXTINGUISHER("fire_extinguisher"),
        KITCHEN("kitchen"),
        CAFE("cafe"),
        RESTROOM("restroom"),
        MOTHERS_ROOM("mothers_room"),
        BREAK_ROOM("break_room"),
        PRINTER("printer"),
        ELEVATOR("elevator"),
        STAIRS("stairs"),
        ACCESSIBLE("accessible"),
        CUSTOM("custom"),
        CUSTOM_RESOURCE("custom_resource"),
        UNKNOWN("unknown");
    }
}
