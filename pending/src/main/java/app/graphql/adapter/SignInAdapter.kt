package app.graphql.adapter

import app.core4.TypeChecks
import app.graphql.OnInvite2
import app.graphql.OnSimplifiedSignIn
import app.graphql.RegisterAndCheckIn
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object SignInAdapter : Adapter<RegisterAndCheckIn> {

    val RESPONSE_NAMES: List<String> = singletonList2("__typename")

    /**
     * Reads __typename, then each matching inline fragment from the same object; either, both or
     * neither may be set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : RegisterAndCheckIn {

        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        var __typename_SimplifiedSignIn = typename
        // A missing __typename fails here with IllegalStateException rather than later at
        // construction.
        checkNotNull(__typename_SimplifiedSignIn) {"__typename was not found"}

        val onSimplifiedSignIn: OnSimplifiedSignIn?
        if (TypeChecks.matches(TypeChecks.compiledType("SimplifiedSignIn"), customScalarAdapters.multiTypeHandler.getFalseKeys(), __typename_SimplifiedSignIn, customScalarAdapters.multiTypeHandler)) {
            // Rewind so SimplifiedSignInAdapter reads from the start of the object, not from after
            // __typename.
            reader.rewind()
            onSimplifiedSignIn = SimplifiedSignInAdapter.read(reader, customScalarAdapters)
        } else onSimplifiedSignIn = null

        var __typename_Invite = __typename_SimplifiedSignIn
        val onInvite: OnInvite2?
        if (TypeChecks.matches(TypeChecks.compiledType("Invite"), customScalarAdapters.multiTypeHandler.getFalseKeys(), __typename_Invite, customScalarAdapters.multiTypeHandler)) {
            // Rewind again, since the SimplifiedSignIn branch may have consumed the object.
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
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // Fragments are written only when present, directly after __typename without a wrapping
        // name.
        if (value.onSimplifiedSignIn != null) { SimplifiedSignInAdapter.write(writer, customScalarAdapters, value.onSimplifiedSignIn) }
        if (value.onInvite != null) { TypenameFragmentAdapter3.write(writer, customScalarAdapters, value.onInvite) }
    }
}
