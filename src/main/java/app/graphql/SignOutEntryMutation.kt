/*
 * Describes the GraphQL mutation that signs out an entry, recording who signed it out and when,
 * and returns the updated entry as an EntryFragment. Apollo builds the request from document,
 * name, id and serializeVariables, and reads the reply into SignOutData through adapter and
 * rootField. The sign-out time is held as a java.util.Date and turned into a string by hand
 * instead of through a custom scalar adapter, so customScalarAdapters plays no part in that field.
 */
package app.graphql

import app.graphql.adapter.SignOutEntryAdapter
import app.schema.MutationType
import app.graphql2.EntrySignOutSelections
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SignOutEntryMutation(
    val id: String,
    val signedOutBy: String,
    val signedOutAt: Date,
) : Mutation<SignOutData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<SignOutData> = SignOutEntryAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type).selections(EntrySignOutSelections.signOutEntryFields).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // signedOutAt below is converted from epoch milliseconds and always printed in UTC with a
        // trailing Z; a whole-second value prints with no fraction, while one 1500 ms past a
        // second boundary prints a .500 fraction.
        writer.name("id").also { StringAdapter.toJson(writer, customScalarAdapters, id) }
        // DateTime is sent as an ISO-8601 instant string
        writer.name("signedOutAt").also { writer.value(Instant.ofEpochMilli(signedOutAt.time).toString()) }
        // signedOutBy is a String! in the document, so it is always written as a non-null JSON
        // string.
        writer.name("signedOutBy").also { StringAdapter.toJson(writer, customScalarAdapters, signedOutBy) }
    }

    companion object {
        const val OPERATION_ID = "173467b27f3a06c84cdf3addea8534255e0ae74714a8f952632eafd20afcade0"

        val OPERATION_DOCUMENT =
            "mutation SignOutEntryMutation(\$id: ID!, \$signedOutAt: DateTime!, \$signedOutBy: String!) { signOutEntry(id: \$id, signedOutAt: \$signedOutAt, signedOutBy: \$signedOutBy) { __typename ...EntryFragment } }  fragment EntryFragment on Entry { id employee { id email name } location { id address name latitude longitude timezone } passportStamp { large } photoUrl signedInAt signedInVia signedOutAt userData { field value } visitor { avatarUrl email fullName phoneNumber } flow { id name agreementPage { enabled } employeeCentric } isDelivery agreementRefused nda }"

        /**
         * Private, unlike the other two constants, so outside code reaches the name only through
         * name().
         */
        private const val OPERATION_NAME = "SignOutEntryMutation"
    }

    /**
     * signedOutAt is compared with Date equality, which goes by the millisecond value.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is SignOutEntryMutation
                && id == other.id
                && signedOutAt == other.signedOutAt
                && signedOutBy == other.signedOutBy)

    /**
     * Folds id, signedOutAt and signedOutBy in the same order with the 31 multiplier, over the
     * same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + signedOutAt.hashCode()
        result = 31 * result + signedOutBy.hashCode()
        return result
    }

    override fun toString(): String =
        "SignOutEntryMutation(id=$id, signedOutAt=$signedOutAt, signedOutBy=$signedOutBy)"
}
