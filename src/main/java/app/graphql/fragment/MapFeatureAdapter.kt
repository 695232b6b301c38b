/*
 * Reads a map feature in two passes. The first pass collects the shared fields and __typename.
 * Then, for each of four feature kinds whose type condition matches __typename, the reader is
 * rewound and that kind's adapter reads the whole object again. The reader must support rewind.
 * Each kind names a single type, so at most one of the four inline-fragment properties is filled
 * and the rest stay null. toJson writes the shared fields and then the fields of every non-null
 * fragment into the same object.
 */
package app.graphql.fragment

import app.schema.Priority
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object MapFeatureAdapter : Adapter<MapFeatureFragment> {
    val responseNames = listOf("__typename", "id", "name", "notes", "enabled", "type", "geometry")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapFeatureFragment {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        var notes: String? = null
        var enabled: Boolean? = null
        var type: Priority? = null
        var geometry: Geometry? = null
        var onDeskMapFeature: OnDeskMapFeature? = null
        var onRoomMapFeature: OnRoomMapFeature? = null
        var onDeliveryAreaMapFeature: OnDeliveryAreaMapFeature? = null
        var onVisitorAreaMapFeature: OnVisitorAreaMapFeature? = null
        // This first pass reads only the shared fields; anything else is left for the fragment
        // adapters to read after a rewind.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> {
                    val rawValue = reader.nextString()!!
                    // A type string that matches no Priority rawValue becomes UNKNOWN__.
                    type = Priority.values().find { it.rawValue == rawValue } ?: Priority.UNKNOWN__
                }
                6 -> geometry = MapGeometryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename is required before any fragment is chosen. Its absence throws
        // IllegalStateException with this message.
        checkNotNull(__typename) {
            "__typename was not found"
        }
        // Each matching inline fragment reads the same object again from its start.
        val adapterContext = customScalarAdapters.adapterContext
        // The condition holds when __typename is in the listed type set. For example,
        // "DeskMapFeature" fills only onDeskMapFeature.
        if (possibleTypes("DeskMapFeature").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            onDeskMapFeature = DeskMapFeatureAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("RoomMapFeature").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            // Room features are read through the RoomWrapperAdapter helper function instead of
            // through fromJson.
            onRoomMapFeature = RoomWrapperAdapter.readRoomWrapper(reader, customScalarAdapters)
        }
        if (possibleTypes("DeliveryAreaMapFeature").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            onDeliveryAreaMapFeature = DeliveryAreaMapFeatureAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("VisitorAreaMapFeature").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            // Visitor-area features are read through RoomAdapter2.readRoom, so they share that
            // reader with its room shape.
            onVisitorAreaMapFeature = RoomAdapter2.readRoom(reader, customScalarAdapters)
        }
        // id, enabled and type are required, so !! throws here if any was absent. name, notes and
        // geometry may be null.
        val __id = id!!
        val __enabled = enabled!!
        val __type = type!!
        

return MapFeatureFragment(__typename, __id, name, notes, __enabled, __type, geometry, onDeskMapFeature, onRoomMapFeature, onDeliveryAreaMapFeature, onVisitorAreaMapFeature)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapFeatureFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.`id`)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.`name`)
        writer.name("notes")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.`notes`)
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.`enabled`)
        writer.name("type")
        writer.value(value.`type`.rawValue)
        writer.name("geometry")
        MapGeometryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.`geometry`)
        // The fragment adapters' fields are added to the object already holding the shared fields,
        // so the output matches the flat shape fromJson reads.
        val __onDeskMapFeature = value.`onDeskMapFeature`
        if (__onDeskMapFeature != null) {
            DeskMapFeatureAdapter.toJson(writer, customScalarAdapters, __onDeskMapFeature)
        }
        val __onRoomMapFeature = value.`onRoomMapFeature`
        if (__onRoomMapFeature != null) {
            RoomWrapperAdapter.writeRoomWrapper(writer, customScalarAdapters, __onRoomMapFeature)
        }
        val __onDeliveryAreaMapFeature = value.`onDeliveryAreaMapFeature`
        if (__onDeliveryAreaMapFeature != null) {
            DeliveryAreaMapFeatureAdapter.toJson(writer, customScalarAdapters, __onDeliveryAreaMapFeature)
        }
        val __onVisitorAreaMapFeature = value.`onVisitorAreaMapFeature`
        if (__onVisitorAreaMapFeature != null) {
            RoomAdapter2.writeRoom(writer, customScalarAdapters, __onVisitorAreaMapFeature)
        }
    }
}
