/*
 * Reads and writes an OnUserDocumentCard, which is a type name plus a user document card fragment
 * held in the same JSON object. The work is done by the companion functions. Reading takes two
 * passes over the object: the first picks out only __typename, then the reader is rewound and
 * UserDocumentCardFragmentParser reads the fragment fields. Writing flattens the fragment back
 * into the same object beside __typename.
 */
package app.graphql.adapter

import app.graphql.OnUserDocumentCard
import app.graphql.fragment.UserDocumentCardFragmentParser
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

abstract class DocumentStatusAdapter : Adapter<OnUserDocumentCard> {
  companion object {
    val TYPENAME_FIELD: List<String> = listOf("__typename")

    fun readDocumentStatus(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnUserDocumentCard {
      var typename: String? = null

      // Only __typename is in the name list, so other keys are passed over here and left for the
      // fragment parser after the rewind.
      while (reader.selectName(TYPENAME_FIELD) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // the fragment is read from the same object again
      reader.rewind()
      val userDocumentCardFragment = UserDocumentCardFragmentParser.fromJson(reader, customScalarAdapters)
      // If __typename never appeared, !! throws here, after the fragment has already been parsed.
      return OnUserDocumentCard(__typename = typename!!, userDocumentCardFragment =
          userDocumentCardFragment)
    }

    fun writeDocumentStatus(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnUserDocumentCard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go straight into the current object, not under a nested key,
      // matching how the reader finds them.
      val _context = value.userDocumentCardFragment
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _context.status)
      writer.name("expirationDate")
      // The date scalar goes through whichever adapter customScalarAdapters holds for
      // BuiltinTypes.date, and nullable() lets a null expirationDate be written as JSON null.
      customScalarAdapters.responseAdapterFor<Any>(BuiltinTypes.date).nullable().toJson(writer,
          customScalarAdapters, _context.expirationDate)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, _context.title)
      writer.name("userDocumentId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, _context.userDocumentId)
      writer.name("userDocumentTemplateId")
      StringAdapter.toJson(writer, customScalarAdapters, _context.userDocumentTemplateId)
    }
  }
}
