/*
 * Converts a RegisterAndCheckIn object, whose shape depends on __typename, between JSON and
 * Kotlin. fromJson reads __typename first. Then, separately for SimplifiedSignIn and Invite, it
 * rewinds the reader and has SimplifiedSignInAdapter.read or TypenameFragmentAdapter3.read parse
 * the same object again. The result stores the name as typename, yet toJson writes it under the
 * JSON key __typename, followed by the fields of whichever parts are present.
 */
package app.graphql.adapter

import app.graphql.OnInvite2
import app.graphql.OnSimplifiedSignIn
import app.graphql.RegisterAndCheckIn
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object SignInAdapter : Adapter<RegisterAndCheckIn> {

    val RESPONSE_NAMES: List<String> = singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : RegisterAndCheckIn {

        var typename: String? = null
        // Ends on the first selectName result other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        var __typename_SimplifiedSignIn = typename
        // Throws IllegalStateException with "__typename was not found" when the object has no
        // __typename.
        checkNotNull(__typename_SimplifiedSignIn) {"__typename was not found"}

        val onSimplifiedSignIn: OnSimplifiedSignIn?
        if (possibleTypes("SimplifiedSignIn").evaluate(customScalarAdapters.adapterContext.variables(), __typename_SimplifiedSignIn, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onSimplifiedSignIn = SimplifiedSignInAdapter.read(reader, customScalarAdapters)
        } else onSimplifiedSignIn = null

        var __typename_Invite = __typename_SimplifiedSignIn
        val onInvite: OnInvite2?
        if (possibleTypes("Invite").evaluate(customScalarAdapters.adapterContext.variables(), __typename_Invite, customScalarAdapters.adapterContext, null)) {
            // Rewound because the __typename loop, or the fragment read above, has already moved
            // past this object's fields.
            reader.rewind()
            onInvite = TypenameFragmentAdapter3.read(reader, customScalarAdapters)
        } else onInvite = null

        return RegisterAndCheckIn(
                typename = __typename_SimplifiedSignIn,
                onSimplifiedSignIn = onSimplifiedSignIn,
                onInvite = onInvite,
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterAndCheckIn) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        if (value.onSimplifiedSignIn != null) { SimplifiedSignInAdapter.write(writer, customScalarAdapters, value.onSimplifiedSignIn) }
        if (value.onInvite != null) { TypenameFragmentAdapter3.write(writer, customScalarAdapters, value.onInvite) }
    }
}
