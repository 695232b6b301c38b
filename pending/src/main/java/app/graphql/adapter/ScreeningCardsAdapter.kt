package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Card
import app.graphql.PartialDayRegistration
import app.graphql.ScreeningCardsData
import app.graphql.SelfCertify

internal object ScreeningCardsAdapter : Adapter<ScreeningCardsData> {
    /**
     * Indexes: 0 is cards, 1 is employeeScreeningCards, 2 is employeeRegistrationPartialDay.
     */
    val RESPONSE_NAMES = "cards^employeeScreeningCards^employeeRegistrationPartialDay".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScreeningCardsData {
      var cards: List<Card>? = null
      var employeeScreeningCards: List<SelfCertify>? = null
      var employeeRegistrationPartialDay: PartialDayRegistration? = null
      while (true) {
        // If either list is missing, the !! throws NullPointerException. Empty lists pass, and
        // employeeRegistrationPartialDay may stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // CardAdapter rewinds the reader for each matching fragment, so keep the true flag it is
          // wrapped with here.
          0 -> cards = Adapters.list(Adapters.obj(CardAdapter, true)).fromJson(reader, customScalarAdapters)
          1 -> employeeScreeningCards = Adapters.list(Adapters.obj(SelfCertifyAdapter, true)).fromJson(reader, customScalarAdapters)
          2 -> employeeRegistrationPartialDay = Adapters.nullable(Adapters.obj(RegistrationDatesAdapter, false)).fromJson(reader, customScalarAdapters)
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
      Adapters.list(Adapters.obj(CardAdapter, true)).toJson(writer, customScalarAdapters, value.cards)
      writer.name("employeeScreeningCards")
      Adapters.list(Adapters.obj(SelfCertifyAdapter, true)).toJson(writer, customScalarAdapters, value.employeeScreeningCards)
      writer.name("employeeRegistrationPartialDay")
      Adapters.nullable(Adapters.obj(RegistrationDatesAdapter, false)).toJson(writer, customScalarAdapters, value.employeeRegistrationPartialDay)
    }
}
