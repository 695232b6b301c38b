/*
 * Converts an Error between JSON and Kotlin as its "__typename" plus the fields of a fragment.
 * ErrorFragmentAdapter.readErrorFragment reads the fragment and writeErrorFragment writes it.
 * fromJson reads the typename, rewinds, and then lets the fragment reader walk the same object
 * from its start. The reader passed in must therefore support rewind, as a buffered reader does.
 */
package app.graphql.adapter

import app.graphql.Error
import app.graphql.fragment.ErrorFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter3 : Adapter<Error> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
    var typename: String? = null
    // The loop ends when selectName returns anything other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val errorFragment = ErrorFragmentAdapter.readErrorFragment(reader, customScalarAdapters)
    // If the object had no "__typename", typename!! throws.
    return Error(
        __typename = typename!!,
        errorFragment = errorFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Error,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same object right after "__typename".
    ErrorFragmentAdapter.writeErrorFragment(writer, customScalarAdapters,
        value.errorFragment)
  }
}
