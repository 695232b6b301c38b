/*
 * Handles an OnVisitorAreaMapFeature through companion functions of an abstract class. readRoom
 * reads __typename, rewinds, and delegates the visitor-area fragment to
 * VisitorAreaMapFeatureAdapter.fromJson. writeRoom does not delegate; it writes the fragment's id,
 * floorId, name and enabled fields itself. A field added to the fragment must therefore be added
 * here by hand too.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class RoomAdapter2 : Adapter<OnVisitorAreaMapFeature> {

  companion object {
    val FIELD_NAMES = listOf("__typename")

    fun readRoom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVisitorAreaMapFeature {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }
      // Rewinding lets VisitorAreaMapFeatureAdapter read the same object from its start. The
      // reader must be rewindable, for example one buffered by obj(true).
      reader.rewind()
      val visitorAreaMapFeatureFragment = VisitorAreaMapFeatureAdapter.fromJson(reader, customScalarAdapters)
  
      // A missing __typename makes !! throw NullPointerException.
      return OnVisitorAreaMapFeature(
              __typename = __typename!!,
              visitorAreaMapFeatureFragment = visitorAreaMapFeatureFragment
      )
    }

    fun writeRoom(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnVisitorAreaMapFeature) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VisitorAreaMapFeatureAdapter.RESPONSE_NAMES
      // These written names and value kinds must match what the fragment reader expects. Here name
      // may be null, while id, floorId and enabled are required.
      val visitorAreaMapFeatureFragment = value.visitorAreaMapFeatureFragment
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, visitorAreaMapFeatureFragment.id)
      writer.name("floorId")
      StringAdapter.toJson(writer, customScalarAdapters, visitorAreaMapFeatureFragment.floorId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, visitorAreaMapFeatureFragment.name)
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, visitorAreaMapFeatureFragment.enabled)
    }
  }
}
