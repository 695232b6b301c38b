/*
 * Parses a JSON user document card into a UserDocumentCardFragment and reads the fields in any
 * order by their RESPONSE_NAMES index. Only title and userDocumentTemplateId are required, and
 * status, expirationDate and userDocumentId may be absent or null.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable

abstract class UserDocumentCardFragmentParser : Adapter<UserDocumentCardFragment> {
  companion object {
    /**
     * Branch indices 0 to 4 in fromJson follow this list's order.
     */
    val RESPONSE_NAMES: List<String> = listOf("status", "expirationDate", "title", "userDocumentId", "userDocumentTemplateId")

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserDocumentCardFragment {
      var status: String? = null
      var expirationDate: Date? = null
      var title: String? = null
      var userDocumentId: String? = null
      var userDocumentTemplateId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // expirationDate is read with the Date adapter registered in customScalarAdapters for
          // BuiltinTypes.date, wrapped so that a JSON null is accepted.
          1 -> expirationDate = customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).nullable().fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> userDocumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> userDocumentTemplateId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing title or userDocumentTemplateId leaves its local null, and the !! then throws
      // NullPointerException.
      return UserDocumentCardFragment(
        status = status,
        expirationDate = expirationDate,
        title = title!!,
        userDocumentId = userDocumentId,
        userDocumentTemplateId = userDocumentTemplateId!!
      )
    }
  }
}
