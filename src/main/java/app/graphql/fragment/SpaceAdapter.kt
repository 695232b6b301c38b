/*
 * Converts a room between the fields of one JSON object and a RoomFragment, reading thirteen
 * fields in any order and writing them back in a fixed order. Scalars go through Apollo's built-in
 * adapters. The background image URL uses the custom scalar adapter registered for
 * BuiltinTypes.url, proximity goes through CompositeAdapter.locationTypeAdapter, and the nested
 * status object goes through StatusAdapter. id, name, amenities, checkInEnabled and claimable are
 * required; the other eight may be absent or null.
 */
package app.graphql.fragment

import app.adapter.CompositeAdapter
import app.schema.BuiltinTypes
import app.schema.LocationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SpaceAdapter: Adapter<RoomFragment> {
    /**
     * Each name's position in this list is the index the when branches in fromJson match; for
     * example, "claimable" at position 10 lands in branch 10.
     */
    val fieldNames = listOf("id", "name", "displayName", "capacity", "amenities", "checkInEnabled",
            "backgroundImageUrl", "proximity", "timeToBookInMinutes", "timeAvailableInMinutes",
            "claimable", "status", "locationId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomFragment {
        var id: String? = null
        var name: String? = null
        var displayName: String? = null
        var capacity: Int? = null
        var amenities: List<String?>? = null
        var checkInEnabled: Boolean? = null
        var backgroundImageUrl: String? = null
        var proximity: LocationType? = null
        var timeToBookInMinutes: Int? = null
        var timeAvailableInMinutes: Int? = null
        var claimable: Boolean? = null
        var status: Status2? = null
        var locationId: String? = null
        // The loop ends when selectName stops yielding a listed index, and a field seen twice
        // keeps its last value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> capacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Elements are read with the non-null StringAdapter but written by toJson with
                // NullableStringAdapter. The list itself is required and is copied into a new
                // ArrayList when the fragment is built.
                4 -> amenities = StringAdapter.list().fromJson(reader, customScalarAdapters)
                5 -> checkInEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into null before the url adapter is reached, and
                // toJson repeats the same lookup and wrapping.
                6 -> backgroundImageUrl = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.url).nullable().fromJson(reader, customScalarAdapters)
                // The composite adapter's result is cast to LocationType?, so a value of any other
                // type throws ClassCastException here.
                7 -> proximity = CompositeAdapter.locationTypeAdapter.nullable().fromJson(reader, customScalarAdapters) as LocationType?
                8 -> timeToBookInMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                9 -> timeAvailableInMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                10 -> claimable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // status is a nested object: obj() enters and leaves it, StatusAdapter reads its
                // single field, and nullable() turns a JSON null into a null status.
                11 -> status = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                12 -> locationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return RoomFragment(
                    id = id!!,
                    name = name!!,
                    displayName = displayName,
                    capacity = capacity,
                    amenities = ArrayList(amenities!!),
                    checkInEnabled = checkInEnabled!!,
                    backgroundImageUrl = backgroundImageUrl,
                    proximity = proximity,
                    timeToBookInMinutes = timeToBookInMinutes,
                    timeAvailableInMinutes = timeAvailableInMinutes,
                    claimable = claimable!!,
                    status = status,
                    locationId = locationId
                )
            }
        }
    }

    /**
     * All thirteen names are written even when their values are null, and each null goes out as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomFragment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("displayName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("capacity")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.capacity)
        writer.name("amenities")
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.amenities)
        writer.name("checkInEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.checkInEnabled)
        writer.name("backgroundImageUrl")
        customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.url).nullable().toJson(writer, customScalarAdapters, value.backgroundImageUrl)
        writer.name("proximity")
        CompositeAdapter.locationTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.proximity)
        writer.name("timeToBookInMinutes")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.timeToBookInMinutes)
        writer.name("timeAvailableInMinutes")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.timeAvailableInMinutes)
        writer.name("claimable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.claimable)
        writer.name("status")
        StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
        writer.name("locationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    }
}
