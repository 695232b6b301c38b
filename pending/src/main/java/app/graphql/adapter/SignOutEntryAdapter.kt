package app.graphql.adapter

import app.graphql.SignOutData
import app.graphql.SignOutEntry

object SignOutEntryAdapter : D.a_2<SignOutData> {
  val RESPONSE_NAMES = listOf("signOutEntry")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      SignOutData {
    var signOutEntry: SignOutEntry? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        // "signOutEntry" is required: if it is absent, the loop ends with it still null and the !!
        // below throws.
        0 -> signOutEntry = D.c_2.c(SignOutTypedAdapter, true).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SignOutData(
        signOutEntry = signOutEntry!!
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: SignOutData,
  ) {
    // Written with the same adapter composition used for reading, so the two directions stay
    // symmetric.
    writer.y("signOutEntry")
    D.c_2.c(SignOutTypedAdapter, true).b(writer, customScalarAdapters, value.signOutEntry)
  }
}
