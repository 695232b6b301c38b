/*
 * Assembles the Apollo compiled selection for a map feature. It combines the shared fields, such
 * as id, name, notes, enabled, type and geometry, with one fragment per concrete feature type for
 * desks, rooms, delivery areas and visitor areas. Each per-type list pairs __typename with a
 * fragment on that same type, and that fragment pulls in a list defined in another object.
 * mapFeatureFields wraps each of those lists in a second fragment on the same type, so a feature's
 * extra fields are read only when its __typename matches. The per-type lists sit above
 * mapFeatureFields because object properties initialize in order.
 */
package app.graphql.selections

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.Priority
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment

internal object MapFeatureFields {
    /**
     * The Geometry fragment lists two possible types, so GeometryFields.geometryFragment applies
     * when __typename is either Point or Polygon. Any other geometry type gets only __typename.
     */
    val geometrySelections = run {
        val typename =
            CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
        val geometryFragment = CompiledFragment.Builder("Geometry", listOf("Point", "Polygon")).selections(GeometryFields.geometryFragment).build()
        listOf(typename, geometryFragment)
    }

    /**
     * This inner DeskMapFeature fragment holds ReservationFields.deskQuerySelections, and the
     * outer DeskMapFeature fragment in mapFeatureFields checks the same type again around it.
     */
    val deskMapSelections = run {
        val typename =
            CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
        val deskFragment = CompiledFragment.Builder("DeskMapFeature", listOf("DeskMapFeature")).selections(ReservationFields.deskQuerySelections).build()
        listOf(typename, deskFragment)
    }

    val roomMapSelections = run {
        val typename =
            CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
        val roomFragment = CompiledFragment.Builder("RoomMapFeature", listOf("RoomMapFeature")).selections(DeskSheetStatus.roomMapSelections).build()
        listOf(typename, roomFragment)
    }

    val deliveryAreaSelections = run {
        val typename =
            CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
        val deliveryAreaFragment = CompiledFragment.Builder("DeliveryAreaMapFeature", listOf("DeliveryAreaMapFeature")).selections(DeliveryAreaSelections.deliveryAreaFields).build()
        listOf(typename, deliveryAreaFragment)
    }

    val visitorAreaSelections = run {
        val typename =
            CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
        val visitorAreaFragment = CompiledFragment.Builder("VisitorAreaMapFeature", listOf("VisitorAreaMapFeature")).selections(FloorSelections.floorFields).build()
        listOf(typename, visitorAreaFragment)
    }

    /**
     * For example, a feature whose __typename is RoomMapFeature gets the shared fields plus
     * DeskSheetStatus.roomMapSelections through the nested RoomMapFeature fragments. The desk,
     * delivery area and visitor area fragments contribute nothing to that feature.
     */
    val mapFeatureFields = run {
        val typename =
            CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build()
        val id = CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build()
        val name = CompiledField.Builder("name", BuiltinTypes.stringScalar).build()
        val notes = CompiledField.Builder("notes", BuiltinTypes.stringScalar).build()
        val enabled = CompiledField.Builder("enabled", TypeAdapters.fieldType(BuiltinTypes.booleanScalar)).build()
        val type = CompiledField.Builder("type", TypeAdapters.fieldType(Priority.type)).build()
        val geometry =
            CompiledField.Builder("geometry", BuiltinTypes.geometry).selections(geometrySelections).build()
        val deskMapFeature = CompiledFragment.Builder("DeskMapFeature", listOf("DeskMapFeature")).selections(deskMapSelections).build()
        val roomMapFeature = CompiledFragment.Builder("RoomMapFeature", listOf("RoomMapFeature")).selections(roomMapSelections).build()
        val deliveryAreaMapFeature = CompiledFragment.Builder("DeliveryAreaMapFeature", listOf("DeliveryAreaMapFeature")).selections(deliveryAreaSelections).build()
        val visitorAreaMapFeature = CompiledFragment.Builder("VisitorAreaMapFeature", listOf("VisitorAreaMapFeature")).selections(visitorAreaSelections).build()
        listOf(
            typename,
            id,
            name,
            notes,
            enabled,
            type,
            geometry,
            deskMapFeature,
            roomMapFeature,
            deliveryAreaMapFeature,
            visitorAreaMapFeature,
        )
    }
}
