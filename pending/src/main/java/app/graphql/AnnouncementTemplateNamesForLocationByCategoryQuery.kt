package app.graphql

import D.A_2
import D.S_2
import D.Z_2
import D.a0
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.AnnouncementTemplateNamesAdapter
import app.graphql.type.QueryType
import app.graphql2.AnnouncementTemplateNamesQuery

/**
 * As a data class, equality, hashing and toString derive from locationId alone.
 */
data class AnnouncementTemplateNamesForLocationByCategoryQuery(val locationId: String) : a0<Z_2> {

    override fun b(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun a(): S_2<Z_2> = c_2.c(AnnouncementTemplateNamesAdapter, false)

    override fun c(): r_2 =
        r_2(
            "data",
            QueryType.type,
            null,
            emptyList(),
            emptyList(),
            AnnouncementTemplateNamesQuery.announcementTemplateNamesFields
        )

    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("locationId").also { c_2.a.b(writer, customScalarAdapters, locationId) }
    }

    companion object {
        const val OPERATION_ID = "6b76255bb814e1b24c82c6facbe19302b1b4425234a0a2c2ed8e87e1367f1c99"

        /**
         * Fields are selected inline with no __typename or fragment spreads, so nothing is
         * appended. Each category carries its nested templates list.
         */
        val OPERATION_DOCUMENT =
            "query AnnouncementTemplateNamesForLocationByCategoryQuery(\$locationId: ID!) { announcementTemplateNamesForLocationByCategory(locationId: \$locationId) { id name templates { id name } } }"

        const val OPERATION_NAME = "AnnouncementTemplateNamesForLocationByCategoryQuery"
    }
}
