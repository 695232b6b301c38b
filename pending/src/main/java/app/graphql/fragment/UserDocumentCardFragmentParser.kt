package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import app.schema.BuiltinTypes
import java.util.Date

abstract class UserDocumentCardFragmentParser : a_2<UserDocumentCardFragment> {
  companion object {
    val RESPONSE_NAMES: List<String> = listOf("status", "expirationDate", "title", "userDocumentId", "userDocumentTemplateId")

    fun fromJson(reader: d, customScalarAdapters: A_2):
        UserDocumentCardFragment {
      var status: String? = null
      var expirationDate: Date? = null
      var title: String? = null
      var userDocumentId: String? = null
      var userDocumentTemplateId: String? = null

      while (true) {
        when (reader.U(RESPONSE_NAMES)) {
          0 -> status = c_2.i.a(reader, customScalarAdapters)
          // The Date adapter comes from customScalarAdapters for BuiltinTypes.date, so the
          // caller's registration decides how the value is decoded.
          1 -> expirationDate = c_2.b(customScalarAdapters.e<Date>(BuiltinTypes.date)).a(reader, customScalarAdapters)
          2 -> title = c_2.a.a(reader, customScalarAdapters)
          3 -> userDocumentId = c_2.i.a(reader, customScalarAdapters)
          4 -> userDocumentTemplateId = c_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }

      // title and userDocumentTemplateId are force-unwrapped, so a response missing either throws
      // NullPointerException; the other fields stay null.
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
