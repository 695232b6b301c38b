/*
 * Defines the announcements query for one location as an Apollo Query. It supplies fixed operation
 * text, name and id, writes its single variable, and hands back the adapter and compiled root
 * field that turn the response into Announcements. A client calls serializeVariables to build the
 * variables object, sends the document, and reads the reply through adapter().
 */
package app.graphql

import app.graphql.adapter.AnnouncementsAdapter
import app.graphql2.AnnouncementsSelections
import app.schema.Query as SchemaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AnnouncementsQuery(
    val locationId: String,
) : Query<Announcements> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only locationId. The document declares it as ID!, and ID values go through
   * StringAdapter, so the key written here must keep matching \$locationId in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
  }

  /**
   * obj(false) wraps AnnouncementsAdapter so the data is read and written as a JSON object without
   * buffering it first.
   */
  override fun adapter(): Adapter<Announcements> = AnnouncementsAdapter.obj(false)

  /**
   * Root of the response tree: field data of the schema Query type, with selections taken from
   * AnnouncementsSelections.announcementsField.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", SchemaQuery.type).selections(AnnouncementsSelections.announcementsField).build()

  companion object {
    const val OPERATION_ID: String =
        "0aa8e8656e2080293d9d7f52a3fdf87e98b1fd877e5ee5730e46feb9a7c39556"

    const val OPERATION_NAME: String = "AnnouncementsQuery"

    // Selects announcements(locationId) and spreads AnnouncementFragment. Every fragment it
    // reaches, directly or nested (EmployeeFragment, AnnouncementRecipientFragment,
    // AnnouncementRecipientChannelFragment), is defined in this same string, so a fragment added
    // to any selection must also be appended here.
    val OPERATION_DOCUMENT: String = "query AnnouncementsQuery(\$locationId: ID!) { " +
        "announcements(locationId: \$locationId) { " + "__typename " +
        "...AnnouncementFragment " + "} } " +
        " fragment EmployeeFragment on Employee { " + "id " + "favorite " +
        "email " + "name " + "phoneNumber " + "profilePictureUrl " +
        "hideFromEmployeeSchedule " + "signInStatus " + "} " +
        " fragment AnnouncementRecipientChannelFragment on AnnouncementRecipientChannel { " +
        "channelName " + "failureReason " + "failureMessage " + "id " +
        "markedAsSafe " + "status " + "} " +
        " fragment AnnouncementRecipientFragment on AnnouncementRecipient { " +
        "channels { " + "__typename " + "...AnnouncementRecipientChannelFragment " +
        "} " + "markedAsSafe " + "person { " + "__typename " +
        "... on Employee { " + "__typename " + "...EmployeeFragment " + "} " +
        "... on Visitor { " + "avatarUrl " + "email " + "fullName " + "phoneNumber " +
        "} } " + "status } " + " fragment AnnouncementFragment on Announcement { " +
        "actions " + "channels " + "creatorEmployee { " + "__typename " +
        "...EmployeeFragment " + "} " + "description " + "id " + "isArchived " +
        "link " + "location { " + "name } " + "createdAt " + "statistics { " +
        "actionCounts { " + "action " + "count " + "} " + "attemptedCount { " +
        "employeesCount " + "visitorsCount } " + "sentCount { " + "employeesCount " +
        "visitorsCount } } " + "title " + "type " + "viewerAnnouncementRecipient { " +
        "__typename " + "...AnnouncementRecipientFragment " + "} " + "takeovers {" +
        " id } }"
  }
}
