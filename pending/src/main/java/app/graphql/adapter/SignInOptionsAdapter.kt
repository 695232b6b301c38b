package app.graphql.adapter

import app.graphql.InviteResult
import app.graphql.SignInFieldPage

object SignInOptionsAdapter : D.a_2<SignInFieldPage> {
  val RESPONSE_NAMES = listOf("enabled", "position", "signInFields")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      SignInFieldPage {
    var enabled: Boolean? = null
    var position: Int? = null
    var signInFields: List<InviteResult>? = null
    while (true) {
      // Branch numbers match positions in RESPONSE_NAMES, so reordering the list without
      // reordering the branches would store values in the wrong fields.
      when (reader.U(RESPONSE_NAMES)) {
        0 -> enabled = D.c_2.f.a(reader, customScalarAdapters)
        1 -> position = D.c_2.b.a(reader, customScalarAdapters)
        2 -> signInFields =
            D.c_2.a(D.c_2.c(QuestionAdapter, false)).c(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required: if any never arrives, its !! throws instead of building a
    // partial page.
    return SignInFieldPage(
        enabled = enabled!!, position = position!!, signInFields = signInFields!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: SignInFieldPage,
  ) {
    writer.y("enabled")
    D.c_2.f.b(writer, customScalarAdapters, value.enabled)
    writer.y("position")
    D.c_2.b.b(writer, customScalarAdapters, value.position)
    writer.y("signInFields")
    D.c_2.a(D.c_2.c(QuestionAdapter, false)).e(writer, customScalarAdapters, value.signInFields)
  }
}
