package app.graphql

import app.graphql.adapter.AnnouncementsAdapter
import app.graphql2.AnnouncementsSelections
import app.schema.Query as SchemaQuery

/**
 * One required variable, locationId, declared as ID!.
 */
data class AnnouncementsQuery(
    val locationId: String,
) : D.a0 {
  override fun id(): String = OPERATION_ID

  override fun b(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
    writer.y("locationId")
    D.c_2.a.b(writer, customScalarAdapters, locationId)
  }

  override fun a(): D.S_2 = D.c_2.c(AnnouncementsAdapter, false)

  /**
   * Selections come from AnnouncementsSelections.announcementsField and are kept apart from the
   * document text.
   */
  override fun c(): D.r_2 = D.r_2(
    "data",
    SchemaQuery.type,
    null,
    di.C_2.s,
    di.C_2.s,
    AnnouncementsSelections.announcementsField,
  )

  companion object {
    const val OPERATION_ID: String =
        "0aa8e8656e2080293d9d7f52a3fdf87e98b1fd877e5ee5730e46feb9a7c39556"

    const val OPERATION_NAME: String = "AnnouncementsQuery"

    // person may be an Employee, read through EmployeeFragment, or a Visitor, read through inline
    // fields. EmployeeFragment is spread both there and under creatorEmployee, so it is defined
    // once. GraphQL accepts fragment definitions in any order, so AnnouncementFragment may come
    // last.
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
