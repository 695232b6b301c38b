/*
 * Decodes a person object into a PersonFragment whose Employee or Visitor part is filled according
 * to __typename, and encodes it back. Reading takes __typename, then for each matching type
 * rewinds and hands the whole object to EmployeeAdapter or ProfileAdapter. Writing emits
 * __typename and then the fields of whichever parts are present, all into the same object.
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
import app.graphql.fragment.Person as PersonFragment

object PersonAdapter : Adapter<PersonFragment> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PersonFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(
          RESPONSE_NAMES
      )) {
        0 -> typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename decides which branches run, so an object without it is rejected here rather than
    // turned into a fragment with no parts.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onEmployee: OnEmployee? = null
    // possibleTypes("Employee") holds only when typename is "Employee". Each branch rewinds first
    // because the typename scan has already moved past fields the branch adapter needs. For
    // typename "Visitor" only onVisitor is set, and for any other typename both parts stay null.
    if (possibleTypes("Employee").evaluate(
            customScalarAdapters.adapterContext.variables(),
            typename,
            customScalarAdapters.adapterContext
        , null)) {
      reader.rewind()
      onEmployee = EmployeeAdapter.fromJson(
          reader,
          customScalarAdapters
      )
    }

    var onVisitor: OnVisitor? = null
    if (possibleTypes("Visitor").evaluate(
            customScalarAdapters.adapterContext.variables(),
            typename,
            customScalarAdapters.adapterContext
        , null)) {
      reader.rewind()
      onVisitor = ProfileAdapter.fromJson(
          reader,
          customScalarAdapters
      )
    }

    return PersonFragment(
        __typename = typename,
        onEmployee = onEmployee,
        onVisitor = onVisitor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(
        writer,
        customScalarAdapters,
        value.__typename
    )

    if (value.onEmployee != null) {
      EmployeeAdapter.toJson(
          writer,
          customScalarAdapters,
          value.onEmployee
      )
    }

    if (value.onVisitor != null) {
      ProfileAdapter.toJson(
          writer,
          customScalarAdapters,
          value.onVisitor
      )
    }
  }
}
