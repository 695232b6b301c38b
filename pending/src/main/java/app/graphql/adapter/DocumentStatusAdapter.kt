package app.graphql.adapter

import app.graphql.OnUserDocumentCard
import app.graphql.fragment.UserDocumentCardFragmentParser
import app.schema.BuiltinTypes
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

abstract class DocumentStatusAdapter : Adapter<OnUserDocumentCard> {
  companion object {
    val TYPENAME_FIELD: List<String> = listOf("__typename")

    /**
     * Reads __typename, rewinds, then UserDocumentCardFragmentParser reads the same object again
     * from its start.
     */
    fun readDocumentStatus(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnUserDocumentCard {
      var typename: String? = null

      while (reader.selectName(TYPENAME_FIELD) == 0) {
        typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // the fragment is read from the same object again
      reader.rewind()
      val userDocumentCardFragment = UserDocumentCardFragmentParser.parse(reader, customScalarAdapters)
      return OnUserDocumentCard(typename = typename!!, userDocumentCardFragment =
          userDocumentCardFragment)
    }

    /**
     * The fragment's fields are written inline below, so a field added to the fragment must also
     * be added here.
     */
    fun writeDocumentStatus(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnUserDocumentCard,
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      val _context = value.userDocumentCardFragment
      writer.name("status")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, _context.status)
      writer.name("expirationDate")
      // expirationDate uses the adapter that customScalarAdapters returns for BuiltinTypes.date,
      // wrapped so that a null value is allowed.
      Adapters.nullable(customScalarAdapters.responseAdapterFor<Any>(BuiltinTypes.date)).toJson(writer,
          customScalarAdapters, _context.expirationDate)
      writer.name("title")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, _context.title)
      writer.name("userDocumentId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, _context.userDocumentId)
      writer.name("userDocumentTemplateId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, _context.userDocumentTemplateId)
    }
  }
}
