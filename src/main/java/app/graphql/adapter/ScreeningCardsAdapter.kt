/*
 * Builds ScreeningCardsData from an object holding a required list of cards, a required list of
 * employee screening cards and an optional partial-day registration, and writes it back in that
 * order. Cards go through CardAdapter, screening cards through SelfCertifyAdapter and the
 * registration through RegistrationDatesAdapter.
 */
package app.graphql.adapter

import app.graphql.Card
import app.graphql.PartialDayRegistration
import app.graphql.ScreeningCardsData
import app.graphql.EmployeeScreeningCard as SelfCertify
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ScreeningCardsAdapter : Adapter<ScreeningCardsData> {
    val RESPONSE_NAMES = "cards^employeeScreeningCards^employeeRegistrationPartialDay".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScreeningCardsData {
      var cards: List<Card>? = null
      var employeeScreeningCards: List<SelfCertify>? = null
      var employeeRegistrationPartialDay: PartialDayRegistration? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed here: it buffers each card so CardAdapter can rewind and re-read
          // the object for every matching fragment.
          0 -> cards = CardAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> employeeScreeningCards = SelfCertifyAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          // Only this field is nullable; a missing "cards" or "employeeScreeningCards" key makes
          // the `!!` in the return throw NullPointerException.
          2 -> employeeRegistrationPartialDay = RegistrationDatesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else ->
            return ScreeningCardsData(
                cards = cards!!,
                employeeScreeningCards = employeeScreeningCards!!,
                employeeRegistrationPartialDay = employeeRegistrationPartialDay
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScreeningCardsData) {
      writer.name("cards")
      // Writing uses the same obj(true) wrappers, so each card is written as one object holding
      // __typename and its fragment fields.
      CardAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.cards)
      writer.name("employeeScreeningCards")
      SelfCertifyAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.employeeScreeningCards)
      writer.name("employeeRegistrationPartialDay")
      RegistrationDatesAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.employeeRegistrationPartialDay)
    }
}
