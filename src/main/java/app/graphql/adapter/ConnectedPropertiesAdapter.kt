/*
 * Maps an object with a "connectedProperties" array to Location6 and back. TypedFragmentAdapter7,
 * wrapped as a buffered object inside a list, handles each array element. Reading stops at the
 * first name the loop does not select, and the required array is then copied into a new ArrayList.
 */
package app.graphql.adapter

import app.graphql.Location6
import app.graphql.ConnectedProperty
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ConnectedPropertiesAdapter : Adapter<Location6> {
  val RESPONSE_NAMES = listOf("connectedProperties")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location6 {
    var connectedProperties: List<ConnectedProperty>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> connectedProperties = TypedFragmentAdapter7.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws NullPointerException if the array was absent, while an empty JSON array gives
    // an empty ArrayList.
    return Location6(ArrayList(connectedProperties!!))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location6) {
    // The name goes into an object the caller has already opened, since no beginObject happens
    // here.
    writer.name("connectedProperties")
    TypedFragmentAdapter7.obj(true).list().toJson(writer, customScalarAdapters, value.connectedProperties as List<ConnectedProperty>)
  }
}
