/*
 * Decodes a polymorphic object into Collection3 by reading __typename first. Depending on that
 * type, it then rewinds and reads the same object again as an Invite fragment, an Entry fragment,
 * both, or neither. The caller must hand in a reader that can rewind. toJson writes __typename and
 * then the fields of whichever fragments are present into the same object.
 */
package app.graphql.adapter

import app.graphql.Collection3
import app.graphql.fragment.EntryFragment
import app.graphql.fragment.InviteFragmentAdapter
import app.graphql.fragment.VisitDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object InviteOrEntryAdapter : Adapter<Collection3> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Collection3 {
    var entryFragment: EntryFragment? = null
    var typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Unlike the !! used elsewhere, a missing __typename raises IllegalStateException, because the
    // choice of fragments depends on it.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // The fragments are read only when the concrete type matches
    val invitePossibleTypes = possibleTypes("Invite")
    val typeChecks = customScalarAdapters.adapterContext
    val inviteFragment = if (invitePossibleTypes.evaluate(typeChecks.variables(),
            typename, typeChecks, null)) {
      // rewind goes back to the start of the current object so the fragment adapter can read
      // fields already passed over, including __typename.
      reader.rewind()
      InviteFragmentAdapter.read(reader, customScalarAdapters)
    } else {
      null
    }

    // This test runs independently of the Invite test, so a typename that satisfies both yields
    // both fragments.
    if (possibleTypes("Entry").evaluate(typeChecks.variables(), typename,
            typeChecks, null)) {
      reader.rewind()
      entryFragment = VisitDataAdapter.fromReader(reader, customScalarAdapters)
    }

    return Collection3(
        __typename = typename,
        inviteFragment = inviteFragment,
        entryFragment = entryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Collection3
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val inviteFragment = value.inviteFragment
    if (inviteFragment != null) {
      InviteFragmentAdapter.write(writer, customScalarAdapters, inviteFragment)
    }
    val entryFragment = value.entryFragment
    if (entryFragment != null) {
      VisitDataAdapter.write(writer, customScalarAdapters, entryFragment)
    }
  }
}
