/*
 * Reads and writes OnWorkplaceVisitRequest as "__typename" plus the fields of a fragment handled
 * by InvitationAdapter. It uses the same two-pass read as the other typed adapters in this
 * package. The logic lives in companion functions marked @JvmStatic, so Java can call them as
 * static methods. The abstract class itself overrides neither fromJson nor toJson.
 */
package app.graphql.adapter

import app.graphql.OnWorkplaceVisitRequest
import app.graphql.fragment.InvitationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class TypedFragmentAdapter3 : Adapter<OnWorkplaceVisitRequest> {
  companion object {
    val TYPENAME_NAMES = listOf("__typename")

    /**
     * Needs a rewindable reader positioned inside the object. It reads "__typename" in the first
     * pass, rewinds, and then lets InvitationAdapter read the object from its start. If
     * "__typename" was missing, typename!! throws.
     */
    @JvmStatic
    fun readTypedFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnWorkplaceVisitRequest {
      var typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from the start for the fragment's fields
      reader.rewind()
      val workplaceVisitFragment = InvitationAdapter.fromJson(reader, customScalarAdapters)
      return OnWorkplaceVisitRequest(
          __typename = typename!!,
          workplaceVisitFragment = workplaceVisitFragment
      )
    }

    /**
     * Writes into an object the caller has already begun: "__typename" first, then
     * InvitationAdapter's fields, with no closing brace written here.
     */
    @JvmStatic
    fun writeTypedFragment(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnWorkplaceVisitRequest,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      InvitationAdapter.toJson(writer, customScalarAdapters, value.workplaceVisitFragment)
    }
  }
}
