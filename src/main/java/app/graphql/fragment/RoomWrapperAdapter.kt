/*
 * Handles an OnRoomMapFeature through companion functions of an abstract class. readRoomWrapper
 * reads __typename, rewinds, and lets RoomResponseAdapter.read build the room fragment from the
 * same object. writeRoomWrapper writes __typename and then the fragment's single room field
 * itself, using RoomDetailsAdapter.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class RoomWrapperAdapter : Adapter<OnRoomMapFeature> {

  companion object {
    val FIELD_NAMES = listOf("__typename")

    fun readRoomWrapper(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRoomMapFeature {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }
      // The rewind lets RoomResponseAdapter re-read the object from its start. It needs a reader
      // that supports rewinding.
      reader.rewind()
      val roomMapFeatureFragment = RoomResponseAdapter.read(reader, customScalarAdapters)
  
      // __typename is required, and its absence throws NullPointerException.
      return OnRoomMapFeature(
              __typename = __typename!!,
              roomMapFeatureFragment = roomMapFeatureFragment
      )
    }

    fun writeRoomWrapper(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRoomMapFeature) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RoomResponseAdapter.keys
      val roomMapFeatureFragment = value.roomMapFeatureFragment
      writer.name("room")
      // room may be null: nullable() writes JSON null. obj(true) wraps a present room in its own
      // JSON object.
      RoomDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, roomMapFeatureFragment.room)
    }
  }
}
