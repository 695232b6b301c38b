/*
 * Reads and writes the type-dependent ScreeningCard, used here under the alias InviteOrCertify.
 * fromJson first finds __typename, then for each possible type that matches it, rewinds the reader
 * and parses the object again with that type's fragment adapter, so fields for other types stay
 * null. toJson writes __typename and then the fields of whichever fragments are present.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.variable
import app.graphql.fragment.ScreeningCard as InviteOrCertify

public object InviteOrCertifyAdapter: Adapter<InviteOrCertify> {
  public val responseKeys: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InviteOrCertify {
    var typename: String? = null
    while(true) {
      when(reader.selectName(responseKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no fragment can be chosen, so a missing key fails here instead of later.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    val adapterContext = customScalarAdapters.adapterContext
    // Each matching fragment is read again from the start of the object
    var inviteFragment: InviteFragment? = null
    // The check is true when typename is Invite. For a typename such as SelfCertify this branch is
    // skipped and inviteFragment stays null.
    if (possibleTypes("Invite").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
      reader.rewind()
      inviteFragment = InviteFragmentAdapter.read(reader, customScalarAdapters)
    }
    var selfCertifyFragment: SelfCertifyFragment? = null
    if (possibleTypes("SelfCertify").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
      reader.rewind()
      selfCertifyFragment = VisitorAdapter.readVisitor(reader, customScalarAdapters)
    }
    return InviteOrCertify(
      __typename = typename,
      inviteFragment = inviteFragment,
      selfCertifyFragment = selfCertifyFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InviteOrCertify,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes nothing, so only the fields of the fragments that were read are
    // written back out.
    value.inviteFragment?.let { InviteFragmentAdapter.write(writer,
        customScalarAdapters, it) }
    value.selfCertifyFragment?.let { VisitorAdapter.writeVisitor(writer, customScalarAdapters, it) }
  }
}
