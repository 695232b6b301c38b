/*
 * Reads and writes OnSelfCertify2, which pairs a __typename string with a fragment that
 * VisitorAdapter parses from the same JSON object. readFrom makes two passes: first it reads
 * __typename, then it rewinds and lets VisitorAdapter.readVisitor read the whole object. writeTo
 * emits __typename and then lets VisitorAdapter add the fragment's fields to the same object.
 */
package app.graphql.adapter

import app.graphql.OnSelfCertify2
import app.graphql.fragment.VisitorAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The adapter's work is done by the companion functions readFrom and writeTo.
 */
abstract class TypenameUnionAdapter : Adapter<OnSelfCertify2> {
  public companion object {
    public val FIELD_NAMES: List<String> = listOf("__typename")

    public fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnSelfCertify2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // Only __typename is matched in this first pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object again
      reader.rewind()
      // The reader has to support rewind for this second pass to see the object from its start.
      val selfCertifyFragment = VisitorAdapter.readVisitor(reader, customScalarAdapters)
      return OnSelfCertify2(
        __typename = __typename!!,
        selfCertifyFragment = selfCertifyFragment
      )
    }

    public fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: OnSelfCertify2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VisitorAdapter.VISITOR_FIELDS
      // VisitorAdapter writes its fields into the object the caller already opened, after
      // __typename.
      VisitorAdapter.writeVisitor(writer, customScalarAdapters, value.selfCertifyFragment)
    }
  }
}
