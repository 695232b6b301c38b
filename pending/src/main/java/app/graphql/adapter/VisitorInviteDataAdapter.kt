package app.graphql.adapter

import app.graphql.ApprovalStatus
import app.graphql.EmployeeInvite
import app.graphql.Entry2
import app.graphql.OnInviteDetails
import app.graphql.UserDocumentTemplateAttachment
import app.graphql.Visitor4
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date

abstract class VisitorInviteDataAdapter : Adapter<OnInviteDetails> {
  public companion object {
    /**
     * This list is public and order-sensitive. Index n from selectName picks branch n below, so
     * inserting or reordering names shifts every branch.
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
      var __userDocumentList: List<UserDocumentTemplateAttachment>? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __approvalStatus = Adapters.nullable(Adapters.obj(StatusAdapter2,
              false)).fromJson(reader, customScalarAdapters)
          1 -> __id = Adapters.string.fromJson(reader, customScalarAdapters)
          // The value is read as a number and taken as epoch milliseconds. For example, 1500
          // becomes 1.5 seconds after the Unix epoch.
          2 -> __expectedArrivalTime = Date(ComposeHelpers.readLong(reader))
          3 -> __visitor = Adapters.obj(EmailAdapter2,
              false).fromJson(reader, customScalarAdapters)
          4 -> __arrived = Adapters.boolean.fromJson(reader, customScalarAdapters)
          5 -> __isPresigned = Adapters.boolean.fromJson(reader,
              customScalarAdapters)
          6 -> __preregistrationLink = Adapters.nullableString.fromJson(reader,
              customScalarAdapters)
          7 -> __employeeInvite = Adapters.nullable(Adapters.obj(DelegatedBookerAdapter,
              false)).fromJson(reader, customScalarAdapters)
          8 -> __entry = Adapters.nullable(Adapters.obj(SignInInfoAdapter,
              false)).fromJson(reader, customScalarAdapters)
          9 -> __userDocumentList =
              Adapters.nullable(Adapters.list(Adapters.obj(UserDocumentAdapter3,
              false))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // approvalStatus, preregistrationLink, employeeInvite, entry and userDocumentList stay null
      // when absent. The other five fields are required and throw NullPointerException if missing.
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
      // Each name is written even when its value is null.
      writer.name("approvalStatus")
      Adapters.nullable(Adapters.obj(StatusAdapter2, false)).toJson(writer, customScalarAdapters,
          value.approvalStatus)
      writer.name("id")
      Adapters.string.toJson(writer, customScalarAdapters, value.id)
      // For a Date of 1500 ms, this writes "1970-01-01T00:00:01.500Z" rather than the number 1500.
      writer.name("expectedArrivalTime")
      // Written as an ISO-8601 instant string
      writer.value(Instant.ofEpochMilli(value.expectedArrivalTime.time).toString())
      writer.name("visitor")
      Adapters.obj(EmailAdapter2, false).toJson(writer, customScalarAdapters,
          value.visitor)
      writer.name("arrived")
      Adapters.boolean.toJson(writer, customScalarAdapters, value.arrived)
      writer.name("isPresigned")
      Adapters.boolean.toJson(writer, customScalarAdapters, value.isPresigned)
      writer.name("preregistrationLink")
      Adapters.nullableString.toJson(writer, customScalarAdapters, value.preregistrationLink)
      writer.name("employeeInvite")
      Adapters.nullable(Adapters.obj(DelegatedBookerAdapter, false)).toJson(writer,
          customScalarAdapters, value.employeeInvite)
      writer.name("entry")
      Adapters.nullable(Adapters.obj(SignInInfoAdapter, false)).toJson(writer,
          customScalarAdapters, value.entry)
      writer.name("userDocumentList")
      // Only the list as a whole may be null. Its elements go through a non-nullable obj adapter.
      Adapters.nullable(Adapters.list(Adapters.obj(UserDocumentAdapter3,
          false))).toJson(writer, customScalarAdapters, value.userDocumentList)
    }
  }
}
