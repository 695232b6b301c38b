/*
 * Reads and writes an OnSelfCertify, which is a __typename plus a self-certify fragment sharing
 * the same JSON object. readFragment first scans only for __typename, then rewinds and lets
 * VisitorAdapter.readVisitor read the fragment from the start of the object. writeFragment writes
 * __typename and has VisitorAdapter.writeVisitor add the fragment's fields beside it.
 */
package app.graphql.adapter

import app.graphql.OnSelfCertify
import app.graphql.fragment.VisitorAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class FragmentWithTypenameAdapter : Adapter<OnSelfCertify> {
  companion object {
    val TYPENAME_FIELD: List<String> = listOf("__typename")

    fun readFragment(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSelfCertify {
      var typeName: String? = null

      // Other keys are passed over on this pass; readVisitor reads them after the rewind.
      while (reader.selectName(TYPENAME_FIELD) == 0) {
        typeName = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // the fragment is read from the same object again
      reader.rewind()
      val selfCertifyFragment = VisitorAdapter.readVisitor(reader, customScalarAdapters)
      // !! throws when __typename was missing from the object.
      return OnSelfCertify(__typename = typeName!!, selfCertifyFragment = selfCertifyFragment)
    }

    fun writeFragment(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnSelfCertify,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VisitorAdapter.writeVisitor(writer, customScalarAdapters, value.selfCertifyFragment)
    }
  }
}
