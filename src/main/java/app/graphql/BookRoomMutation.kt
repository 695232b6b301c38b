/*
 * Describes the BookRoom mutation for Apollo. A room id and a list of invitee emails become the
 * variables, and the server books the room through bookNow. BookNowAdapter turns the reply into
 * BookNowData, whose booking holds the start time, the end time and the RoomFragment room fields.
 */
package app.graphql

import app.graphql.adapter.BookNowAdapter
import app.graphql2.BookNowSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public data class BookRoomMutation(
  public val id: String,
  public val invitedUserEmails: List<String>,
) : Mutation<BookNowData> {
  public override fun id(): String =
      "e8561e39b0dc7c8fe21d789f0dec67ccce37a1b5c7153d737026dcb3ad09efc8"

  public override fun name(): String = "BookRoom"

  /**
   * $id feeds the roomId argument and $invitedUserEmails feeds sendInviteTo. BookingFragment nests
   * RoomFragment, so both fragment definitions must be in the text.
   */
  public override fun document(): String =
      "mutation BookRoom(${'$'}id: ID!, ${'$'}invitedUserEmails: [String!]!) { bookNow(roomId: ${'$'}id, sendInviteTo: ${'$'}invitedUserEmails) { __typename ...BookingFragment } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment BookingFragment on Booking { startTime endTime room { __typename ...RoomFragment } }"

  public override fun adapter(): Adapter<BookNowData> = BookNowAdapter.obj(false)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // Each name call must precede its value, and the names must match the $-variables declared in
    // document().
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    writer.name("invitedUserEmails")
    StringAdapter.list().toJson(writer, customScalarAdapters, invitedUserEmails)
  }

  /**
   * Builds the root "data" field on the mutation type from the precompiled bookNow selections,
   * which Apollo uses to read the response into its normalized cache.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(BookNowSelections.bookNowSelections).build()
}
