/*
 * Defines the shared map feature model and turns two server shapes into it: GraphQL feature
 * fragments and the resources of a live-map response. Both paths pick a type for each item, read
 * its geometry as a point or a polygon, and build the matching subtype. When an item lacks
 * required data they return null, so the list helpers can drop it with mapNotNull. The three
 * toMapFeatureType overloads link type strings, the enum and GraphQL Priority values, and an
 * unmatched value falls back to an unknown type instead of failing.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.VisitorArea
import com.mireno.services.apis.responses.LiveMapResponse
import app.graphql.fragment.MapFeatureFragment
import app.graphql.Feature
import app.schema.Priority

/**
 * Base of every feature subtype built below; its geometry decides whether center() returns the
 * point itself or a polygon's center.
 */
@Keep
sealed class MapFeature(
    val type: Type = Type.UNKNOWN,
    val id: String,
    val name: String,
    val enabled: Boolean,
    val geometry: MapGeometry
) : Parcelable {

    /**
     * Gives every feature one anchor point; a point feature returns its own geometry unchanged.
     */
    fun center(): MapPoint {
        // Binding geometry as the when subject smart-casts it in each branch, and because there is
        // no else, a new MapGeometry subtype must get a branch here before this compiles.
        return when (val geometry: MapGeometry = geometry) {
            is MapPoint -> geometry
            is MapPolygon -> geometry.center
        }
    }

    /**
     * Each entry's string is the lowercase value that String.toMapFeatureType compares against, so
     * changing a string changes which server values map to that entry.
     */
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
        /**
         * Fallback for any string or Priority that matches no other entry.
         */
        UNKNOWN("unknown");
    }
}

/**
 * Extension functions converting other classes to and from MapFeature
 */

fun MapFeature.Type.toMapFeatureType(): Priority {
    // Maps each type to the Priority of the same name; PARKING and UNKNOWN both fall through to
    // UNKNOWN__.
    return when (this) {
        MapFeature.Type.DESK -> Priority.DESK
        MapFeature.Type.ROOM -> Priority.ROOM
        MapFeature.Type.VISITOR_AREA -> Priority.VISITOR_AREA
        MapFeature.Type.DELIVERY_AREA -> Priority.DELIVERY_AREA
        MapFeature.Type.ACCESSIBLE -> Priority.ACCESSIBLE
        MapFeature.Type.AED -> Priority.AED
        MapFeature.Type.BREAK_ROOM -> Priority.BREAK_ROOM
        MapFeature.Type.CAFE -> Priority.CAFE
        MapFeature.Type.ELEVATOR -> Priority.ELEVATOR
        MapFeature.Type.EMERGENCY_EXIT -> Priority.EMERGENCY_EXIT
        MapFeature.Type.FIRE_EXTINGUISHER -> Priority.FIRE_EXTINGUISHER
        MapFeature.Type.FIRST_AID_KIT -> Priority.FIRST_AID_KIT
        MapFeature.Type.KITCHEN -> Priority.KITCHEN
        MapFeature.Type.MOTHERS_ROOM -> Priority.MOTHERS_ROOM
        MapFeature.Type.PRINTER -> Priority.PRINTER
        MapFeature.Type.RESTROOM -> Priority.RESTROOM
        MapFeature.Type.STAIRS -> Priority.STAIRS
        MapFeature.Type.CUSTOM -> Priority.CUSTOM
        MapFeature.Type.CUSTOM_RESOURCE -> Priority.CUSTOM_RESOURCE
        else -> Priority.UNKNOWN__
    }
}

/**
 * Inverse of the mapping above, used only by toMapFeature in this file; any Priority without a
 * branch, including UNKNOWN__, becomes UNKNOWN.
 */
private fun Priority.toMapFeatureType(): MapFeature.Type {
    return when (this) {
        Priority.DESK -> MapFeature.Type.DESK
        Priority.ROOM -> MapFeature.Type.ROOM
        Priority.VISITOR_AREA -> MapFeature.Type.VISITOR_AREA
        Priority.DELIVERY_AREA -> MapFeature.Type.DELIVERY_AREA
        Priority.EMERGENCY_EXIT -> MapFeature.Type.EMERGENCY_EXIT
        Priority.FIRST_AID_KIT -> MapFeature.Type.FIRST_AID_KIT
        Priority.AED -> MapFeature.Type.AED
        Priority.FIRE_EXTINGUISHER -> MapFeature.Type.FIRE_EXTINGUISHER
        Priority.KITCHEN -> MapFeature.Type.KITCHEN
        Priority.CAFE -> MapFeature.Type.CAFE
        Priority.RESTROOM -> MapFeature.Type.RESTROOM
        Priority.MOTHERS_ROOM -> MapFeature.Type.MOTHERS_ROOM
        Priority.BREAK_ROOM -> MapFeature.Type.BREAK_ROOM
        Priority.PRINTER -> MapFeature.Type.PRINTER
        Priority.ELEVATOR -> MapFeature.Type.ELEVATOR
        Priority.STAIRS -> MapFeature.Type.STAIRS
        Priority.ACCESSIBLE -> MapFeature.Type.ACCESSIBLE
        Priority.CUSTOM -> MapFeature.Type.CUSTOM
        Priority.CUSTOM_RESOURCE -> MapFeature.Type.CUSTOM_RESOURCE
        else -> MapFeature.Type.UNKNOWN
    }
}

fun String.toMapFeatureType(): MapFeature.Type {
    // The prefix is stripped before lowercasing, so it is removed only when written in lowercase;
    // for example, "resource_type:Desk" becomes "desk" and matches DESK.
    val type = removePrefix("resource_type:").lowercase()
    return MapFeature.Type.values().find { it.type == type } ?: MapFeature.Type.UNKNOWN
}

/**
 * Returns null whenever the type-specific fragment is missing, the geometry is missing, or the
 * geometry has the wrong shape for the type.
 */
fun MapFeatureFragment.toMapFeature(): MapFeature? {
    // Desks and rooms null-check this themselves, while the other branches fold the check into
    // their point conversion.
    val geometryFrag = geometry?.geometryFragment
    return when (type) {
        Priority.DESK -> {
            val desk = onDeskMapFeature?.deskMapFeatureFragment?.desk ?: return null
            val geometry = geometryFrag ?: return null
            // Each reservation keeps its employee fragment when one is present and gets null
            // otherwise.
            val reservations = desk.reservations.map {
                MapReservation(it.mapReservationFragment, it.employee?.employeeFragment)
            }
            // Only map desks that have a geometry
            geometry.onPoint?.let {
                // If the geometry is not a point, let yields null and the desk is dropped; if a
                // point fails to convert, the non-local return exits the whole function with null.
                DeskMapFeature(
                    type.toMapFeatureType(), id, name, enabled,
                    it.toMapPoint() ?: return null,
                    MapDesk(desk.mapFeatureDeskFragment, reservations)
                )
            }
        }
        Priority.ROOM -> {
            val room = onRoomMapFeature?.roomMapFeatureFragment?.room ?: return null
            val geometry = geometryFrag ?: return null
            // Rooms need polygon geometry, and the Room model receives both the room fragment and
            // the raw geometry fragment.
            RoomMapFeature(
                type.toMapFeatureType(), id, name, enabled,
                geometry.onPolygon?.toMapPolygon() ?: return null,
                com.mireno.data.legacy.models.Room(room, geometry)
            )
        }
        Priority.VISITOR_AREA -> {
            val area = onVisitorAreaMapFeature?.visitorAreaMapFeatureFragment ?: return null
            VisitorAreaMapFeature(
                type.toMapFeatureType(), id, name, enabled,
                geometryFrag?.onPoint?.toMapPoint() ?: return null,
                VisitorArea(area)
            )
        }
        Priority.DELIVERY_AREA -> {
            // Both the wrapper fragment and the nested delivery area fragment must be present.
            val area = onDeliveryAreaMapFeature?.deliveryAreaMapFeatureFragment?.deliveryArea?.deliveryAreaFragment ?: return null
            DeliveryAreaMapFeature(
                type.toMapFeatureType(), id, name, enabled,
                geometryFrag?.onPoint?.toMapPoint() ?: return null,
                DeliveryArea(area)
            )
        }
        else -> {
            // Any Priority without a dedicated branch becomes a point of interest that carries the
            // fragment's notes, and it still needs point geometry.
            PointOfInterestMapFeature(
                type.toMapFeatureType(),
                id, name, enabled,
                geometryFrag?.onPoint?.toMapPoint() ?: return null,
                notes
            )
        }
    }
}

/**
 * A null list gives an empty list, and items whose conversion returns null are left out, so the
 * result can be shorter than the input.
 */
fun List<Feature>?.toMapFeatureList(): List<MapFeature> = this?.mapNotNull {
    it.mapFeatureFragment.toMapFeature()
} ?: emptyList()

/**
 * Builds the features of one floor; unlike the fragment path, every feature here is enabled, and
 * desks, rooms and parking also carry an availability.
 */
fun LiveMapResponse.toMapFeatures(floor: Floor, employeeData: List<Employee>): List<MapFeature> {
    // Lookup from neighborhood id to name, passed to each desk's conversion; if an id appears
    // twice, the last name wins.
    val neighborhoodName = neighborhoods.associateBy({ it.id }, { it.name })
    // Resources on other floors are ignored.
    val locations = resources.filter { it.floorId == floor.id }
    return locations.mapNotNull { spot ->
        val type = spot.resourceTypeId.toMapFeatureType()
        // The feature id is preferred over the resource id, but points of interest below use the
        // resource id directly.
        val id = spot.featureId ?: spot.id
        val name = spot.name
        // There is no else, so every availability status in the response needs a branch here.
        val availability = when (spot.availabilityStatus) {
            LiveMapResponse.Resource.AvailabilityStatus.AVAILABLE -> MapFeatureAvailability.AVAILABLE
            LiveMapResponse.Resource.AvailabilityStatus.OCCUPIED -> MapFeatureAvailability.OCCUPIED
            LiveMapResponse.Resource.AvailabilityStatus.UNAVAILABLE -> MapFeatureAvailability.UNAVAILABLE
        }
        // Resources without geometry are skipped; the branches below cast rooms to a polygon and
        // all other types to a point, which assumes each type arrives with that shape.
        val geometry = spot.toGeometry() ?: return@mapNotNull null
        when (type) {
            MapFeature.Type.DESK -> {
                val reservations = spot.toMapReservation(employeeData, floor)
                // Both the assigned value and each employee email are trimmed and lowercased, so
                // matching ignores case and surrounding spaces; the first match wins, and no match
                // leaves owner null.
                val owner = spot.assignedTo?.toString()?.trim()?.lowercase()?.let { email ->
                    employeeData.find { it.email?.trim()?.lowercase() == email }
                }
                DeskMapFeature(
                    type, id, name, true, geometry as MapPoint,
                    spot.toMapDesk(floor, owner, reservations, neighborhoodName, amenities),
                    availability
                )
            }
            MapFeature.Type.ROOM -> {
                val polygon = geometry as MapPolygon
                // The Room model takes float pairs, so the center and each vertex are converted;
                // live-map rooms get no amenities or events, and claiming and check-in are
                // switched off.
                val center = polygon.center.toFloatPair()
                val points = polygon.coordinates.map { it.toFloatPair() }
                RoomMapFeature(type, id, name, true, polygon,
                    com.mireno.data.legacy.models.Room(
                        centerPoint = center,
                        coordinates = points,
                        id = spot.id,
                        name = name,
                        amenities = emptyList(),
                        calendarEvents = emptyList(), claimable = false,
                        checkInEnabled = false
                    ), availability
                )
            }
            // Parking features are built only on this path, with an availability and the
            // resource's notes.
            MapFeature.Type.PARKING -> ParkingMapFeature(
                type, id, name, true, geometry as MapPoint, availability, spot.notes
            )
            // Visitor areas are built from just the resource id and name.
            MapFeature.Type.VISITOR_AREA -> VisitorAreaMapFeature(
                type, id, name, true, geometry as MapPoint, VisitorArea(spot.id, name)
            )
            MapFeature.Type.DELIVERY_AREA -> DeliveryAreaMapFeature(
                type, id, name, true, geometry as MapPoint, DeliveryArea(
                    id = spot.id,
                    name = name
                )
            )
            // On this path, point-of-interest types carry no notes.
            MapFeature.Type.ACCESSIBLE,
            MapFeature.Type.AED,
            MapFeature.Type.BREAK_ROOM,
            MapFeature.Type.CAFE,
            MapFeature.Type.ELEVATOR,
            MapFeature.Type.EMERGENCY_EXIT,
            MapFeature.Type.FIRE_EXTINGUISHER,
            MapFeature.Type.FIRST_AID_KIT,
            MapFeature.Type.KITCHEN,
            MapFeature.Type.MOTHERS_ROOM,
            MapFeature.Type.PRINTER,
            MapFeature.Type.RESTROOM,
            MapFeature.Type.STAIRS -> {
                PointOfInterestMapFeature(type, spot.id, name, true, geometry as MapPoint, null)
            }
            else -> null
        }
    }
}
