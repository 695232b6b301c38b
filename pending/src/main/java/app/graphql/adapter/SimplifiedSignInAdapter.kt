package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.OnSimplifiedSignIn
import app.graphql.SimplifiedSignInRecord

abstract class SimplifiedSignInAdapter : Adapter<OnSimplifiedSignIn> {
    companion object {
        val RESPONSE_FIELDS = listOf("simplifiedSignIn")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSimplifiedSignIn {
            var simplifiedSignIn: List<SimplifiedSignInRecord>? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // Here break leaves the loop instead of returning, so the required-field check
                    // happens once, after it.
                    0 -> simplifiedSignIn =
                        Adapters.a(Adapters.c(TypedFragmentAdapter5, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without "simplifiedSignIn" throws NullPointerException, while an empty
            // list is valid.
            return OnSimplifiedSignIn(
                simplifiedSignIn = simplifiedSignIn!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSimplifiedSignIn) {
            writer.name("simplifiedSignIn")
            // Uses the same adapter chain as read, so written lists round-trip.
            Adapters.a(Adapters.c(TypedFragmentAdapter5, true)).toJson(writer, customScalarAdapters, value.simplifiedSignIn)
        }
    }
}
