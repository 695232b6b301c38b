package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

abstract class ProfileAdapter : a_2<OnVisitor> {

  companion object {
    val RESPONSE_NAMES = listOf(
        "avatarUrl",
        "email",
        "fullName",
        "phoneNumber"
    )

    /**
     * Every visitor field is optional, so an object with none of them yields an OnVisitor of four
     * nulls rather than throwing.
     */
    fun fromJson(reader: d, customScalarAdapters: A_2): OnVisitor {
      var avatarUrl: String? = null
      var email: String? = null
      var fullName: String? = null
      var phoneNumber: String? = null
      while (true) {
        when (reader.U(
            RESPONSE_NAMES
        )) {
          0 -> avatarUrl = c_2.i.a(
              reader,
              customScalarAdapters
          )
          1 -> email = c_2.i.a(
              reader,
              customScalarAdapters
          )
          2 -> fullName = c_2.i.a(
              reader,
              customScalarAdapters
          )
          3 -> phoneNumber = c_2.i.a(
              reader,
              customScalarAdapters
          )
          else -> break
        }
      }
      return OnVisitor(
          avatarUrl = avatarUrl,
          email = email,
          fullName = fullName,
          phoneNumber = phoneNumber
      )
    }

    /**
     * Writes all four keys even when their values are null. PersonAdapter calls this after it has
     * already written __typename.
     */
    fun toJson(
      writer: e_2,
      customScalarAdapters: A_2,
      `value`: OnVisitor
    ) {
      writer.y("avatarUrl")
      c_2.i.b(
          writer,
          customScalarAdapters,
          value.avatarUrl
      )
      writer.y("email")
      c_2.i.b(
          writer,
          customScalarAdapters,
          value.email
      )
      writer.y("fullName")
      c_2.i.b(
          writer,
          customScalarAdapters,
          value.fullName
      )
      writer.y("phoneNumber")
      c_2.i.b(
          writer,
          customScalarAdapters,
          value.phoneNumber
      )
    }
  }
}
