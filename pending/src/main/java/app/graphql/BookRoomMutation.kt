package app.graphql

import app.graphql.adapter.BookNowAdapter
import app.graphql2.BookNowSelections
import app.schema.MutationType

/**
 * Books a room by id and sends invites to the given emails; an empty list is allowed, null entries
 * are not.
 */
public data class BookRoomMutation(
  public val id: String,
  public val invitedUserEmails: List<String>,
) : D.P_2<BookNowData> {
  public override fun id(): String =
      "e8561e39b0dc7c8fe21d789f0dec67ccce37a1b5c7153d737026dcb3ad09efc8"

  public override fun name(): String = "BookRoom"

  /**
   * Server argument names differ from the variables: roomId takes $id and sendInviteTo takes
   * $invitedUserEmails. BookingFragment spreads RoomFragment, so both must stay.
   */
  public override fun b(): String =
      "mutation BookRoom(${'$'}id: ID!, ${'$'}invitedUserEmails: [String!]!) { bookNow(roomId: ${'$'}id, sendInviteTo: ${'$'}invitedUserEmails) { __typename ...BookingFragment } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment BookingFragment on Booking { startTime endTime room { __typename ...RoomFragment } }"

  public override fun a(): D.S_2<BookNowData> = D.c_2.c(BookNowAdapter, false)

  public override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    writer.y("id")
    D.c_2.a.b(writer, customScalarAdapters, id)
    writer.y("invitedUserEmails")
    D.c_2.a(D.c_2.a).e(writer, customScalarAdapters, invitedUserEmails)
  }

  public override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    emptyList(),
    emptyList(),
    BookNowSelections.bookNowSelections
  )
}
