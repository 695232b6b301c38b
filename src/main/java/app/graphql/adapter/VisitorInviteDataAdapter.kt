/*
 * Reads and writes OnInviteDetails as a flat JSON object of ten fields. readFrom fills one local
 * per field as the reader reports names from FIELD_NAMES, and hands nested objects to
 * StatusAdapter2, EmailAdapter2, DelegatedBookerAdapter, SignInInfoAdapter and
 * UserDocumentAdapter3 before building the result. writeTo emits the ten fields in FIELD_NAMES
 * order. id, expectedArrivalTime, visitor, arrived and isPresigned are required, and the other
 * five may be null or absent.
 */
package app.graphql.adapter

import app.graphql.fragment.ApprovalStatus
import app.graphql.EmployeeInvite
import app.graphql.Entry2
import app.graphql.OnInviteDetails
import app.graphql.UserDocumentList
import app.graphql.Visitor4
import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.fragment.StatusAdapter2

abstract class VisitorInviteDataAdapter : Adapter<OnInviteDetails> {
  public companion object {
    /**
     * The index of each name is its branch number in readFrom, for example 7 for employeeInvite
     * and 9 for userDocumentList.
     */
    public val FIELD_NAMES: List<String> = listOf("approvalStatus", "id", "expectedArrivalTime",
        "visitor", "arrived", "isPresigned", "preregistrationLink", "employeeInvite", "entry",
        "userDocumentList")

    public fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnInviteDetails {
      var __approvalStatus: ApprovalStatus? = null
      var __id: String? = null
      var __expectedArrivalTime: Date? = null
      var __visitor: Visitor4? = null
      var __arrived: Boolean? = null
      var __isPresigned: Boolean? = null
      var __preregistrationLink: String? = null
      var __employeeInvite: EmployeeInvite? = null
      var __entry: Entry2? = null
      var __userDocumentList: List<UserDocumentList>? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // nullable() returns null for a JSON null without calling StatusAdapter2, so
          // approvalStatus may be null as well as absent.
          0 -> __approvalStatus = StatusAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          // ComposeHelpers.readLong supplies a number that Date takes as milliseconds since the
          // epoch, so 1500 becomes one and a half seconds after the epoch.
          2 -> __expectedArrivalTime = Date(ComposeHelpers.readLong(reader))
          // visitor is read without nullable(), so it must be a JSON object.
          3 -> __visitor = EmailAdapter2.obj(false).fromJson(reader, customScalarAdapters)
          4 -> __arrived = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> __isPresigned = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // preregistrationLink accepts either a string or a JSON null.
          6 -> __preregistrationLink = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> __employeeInvite = DelegatedBookerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          8 -> __entry = SignInInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // The order of wrappers matters: nullable() is outermost, so the whole list may be null,
          // while list() expects each element to be an object for UserDocumentAdapter3.
          9 -> __userDocumentList =
              UserDocumentAdapter3.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the five required fields are forced with !!, which throws when one was never read.
      // The optional fields pass through as null when absent.
      return OnInviteDetails(
        approvalStatus = __approvalStatus,
        id = __id!!,
        expectedArrivalTime = __expectedArrivalTime!!,
        visitor = __visitor!!,
        arrived = __arrived!!,
        isPresigned = __isPresigned!!,
        preregistrationLink = __preregistrationLink,
        employeeInvite = __employeeInvite,
        entry = __entry,
        userDocumentList = __userDocumentList
      )
    }

    public fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: OnInviteDetails) {
      writer.name("approvalStatus")
      StatusAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.approvalStatus)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // This field is not written through an adapter; instead the Date's millisecond value is
      // turned into an Instant.
      writer.name("expectedArrivalTime")
      // Written as an ISO-8601 instant string
      writer.value(Instant.ofEpochMilli(value.expectedArrivalTime.time).toString())
      writer.name("visitor")
      EmailAdapter2.obj(false).toJson(writer, customScalarAdapters,
          value.visitor)
      writer.name("arrived")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.arrived)
      writer.name("isPresigned")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPresigned)
      writer.name("preregistrationLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preregistrationLink)
      writer.name("employeeInvite")
      DelegatedBookerAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.employeeInvite)
      writer.name("entry")
      SignInInfoAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.entry)
      writer.name("userDocumentList")
      // A null userDocumentList is written as JSON null; otherwise UserDocumentAdapter3 writes
      // each element as an object inside an array.
      UserDocumentAdapter3.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.userDocumentList)
    }
  }
}
