/*
 * Reads and writes a polymorphic session metadata object. fromJson first finds __typename. For
 * each of two fragments, it then checks whether that type is one of the fragment's possible types.
 * If so, it rewinds and reads the whole object again with the matching fragment adapter; fragments
 * whose condition fails stay null. toJson writes __typename and then the fields of every fragment
 * that is present, all into the same object.
 */
package app.graphql.adapter

import app.graphql.VirtualFrontDeskSessionMetadata
import app.graphql.fragment.VirtualFrontDeskClosesAtAdapter
import app.graphql.fragment.VirtualFrontDeskSessionCreatableMetadataFragment
import app.graphql.fragment.VirtualFrontDeskSessionUnCreatableMetadataFragment
import app.graphql.fragment.VisitorDeskClosureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

public object SessionMetadataAdapter: Adapter<VirtualFrontDeskSessionMetadata> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VirtualFrontDeskSessionMetadata
      {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type name must be known before any fragment check. A missing __typename therefore fails
    // here with an IllegalStateException carrying this message, rather than later at the !!.
    check(typename != null) {
      "__typename was not found"
    }
    // Each fragment is read only when the concrete type satisfies its type condition
    val __virtualFrontDeskSessionCreatableMetadataFragment:
        VirtualFrontDeskSessionCreatableMetadataFragment? = if (possibleTypes("VirtualFrontDeskSessionCreatableMetadata").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
          // Each fragment read starts with a rewind, because the typename scan has already moved
          // past the fields. This only works when the reader is buffered.
          reader.rewind()
          VirtualFrontDeskClosesAtAdapter.fromJson(reader, customScalarAdapters)
        } else {
          // For example, a typename of VirtualFrontDeskSessionUnCreatableMetadata fails this
          // check, so this fragment stays null and only the second branch reads.
          null
        }
    val __virtualFrontDeskSessionUnCreatableMetadataFragment:
        VirtualFrontDeskSessionUnCreatableMetadataFragment? = if (possibleTypes("VirtualFrontDeskSessionUnCreatableMetadata").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
          // Rewinds again so the second fragment reads from the start of the object, even if the
          // first fragment has already consumed it.
          reader.rewind()
          VisitorDeskClosureAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
    // Both fragment fields are null when the type matches neither condition. typename is known to
    // be non-null after the check above.
    return VirtualFrontDeskSessionMetadata(
      __typename = typename!!,
      virtualFrontDeskSessionCreatableMetadataFragment =
          __virtualFrontDeskSessionCreatableMetadataFragment,
      virtualFrontDeskSessionUnCreatableMetadataFragment =
          __virtualFrontDeskSessionUnCreatableMetadataFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VirtualFrontDeskSessionMetadata
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes nothing. The output holds only __typename plus the fields of the
    // fragments that matched when the object was read.
    if (value.virtualFrontDeskSessionCreatableMetadataFragment != null) {
      VirtualFrontDeskClosesAtAdapter.toJson(writer, customScalarAdapters,
          value.virtualFrontDeskSessionCreatableMetadataFragment)
    }
    if (value.virtualFrontDeskSessionUnCreatableMetadataFragment != null) {
      VisitorDeskClosureAdapter.toJson(writer, customScalarAdapters,
          value.virtualFrontDeskSessionUnCreatableMetadataFragment)
    }
  }
}
