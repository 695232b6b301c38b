package app.graphql

import D.A_2
import D.S_2
import D.Z_2
import D.a0
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.EntryAdapter
import app.graphql.type.QueryType
import app.graphql2.EntrySelections

/**
 * Being a data class, two queries for the same id are equal and hash alike. No other member takes
 * part.
 */
data class EntryQuery(val id: String) : a0<Z_2> {

    override fun b(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun id(): String = OPERATION_ID

    override fun a(): S_2<Z_2> = c_2.c(EntryAdapter, false)

    override fun c(): r_2 =
        r_2(
            "data",
            QueryType.type,
            null,
            emptyList(),
            emptyList(),
            EntrySelections.entryField
        )

    /**
     * $id is declared ID! in the document, so it is written on every call.
     */
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("id").also {
            c_2.a.b(writer, customScalarAdapters, id)
        }
    }

    companion object {
        const val OPERATION_ID = "3eb2c0df12a88f87c6d642eeba68691f2a0c97cbd6e6ebba56ba3fc08103307b"

        /**
         * Nested employee, location and visitor objects are selected without __typename.
         */
        val OPERATION_DOCUMENT =
            "query Entry(\$id: ID!) { entry(id: \$id) { __typename ...EntryFragment } }  fragment EntryFragment on Entry { id employee { id email name } location { id address name latitude longitude timezone } passportStamp { large } photoUrl signedInAt signedInVia signedOutAt userData { field value } visitor { avatarUrl email fullName phoneNumber } flow { id name agreementPage { enabled } employeeCentric } isDelivery agreementRefused nda }"

        const val OPERATION_NAME = "Entry"

    }
}
