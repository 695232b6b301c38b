/*
 * Reads and writes an AreaMapFragment as JSON with the three keys id, type and floors, one field
 * at a time through Apollo adapters. readBuilding collects each key into a local and builds the
 * fragment at the end, and writeBuilding emits the keys in the same order.
 */
package app.graphql.fragment

import app.adapter.CompositeAdapter
import app.schema.Access
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BuildingAdapter {
  public val responseKeys: List<String> = listOf("id", "type", "floors")

  public fun readBuilding(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AreaMapFragment {
    var areaId: String? = null
    var type: Access? = null
    var floors: List<Floor2>? = null
    while(true) {
      // selectName maps a key to its index in responseKeys, so JSON key order does not matter, and
      // any other result ends the loop.
      when(reader.selectName(responseKeys)) {
        0 -> areaId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = CompositeAdapter.accessAdapter.nullable().fromJson(reader,
            customScalarAdapters) as Access?
        2 -> floors = RoomAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // id and floors must be present, because !! throws NullPointerException if either stayed null,
    // while type may be null. The floors list is copied into a new ArrayList.
    return AreaMapFragment(
      areaId!!,
      type,
      ArrayList(floors!!)
    )
  }

  public fun writeBuilding(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AreaMapFragment,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    CompositeAdapter.accessAdapter.nullable().toJson(writer, customScalarAdapters, value.areaId)
    writer.name("floors")
    RoomAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.floors as List<Floor2>)
  }
}
