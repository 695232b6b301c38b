package app.graphql

import D.A_2
import D.P_2
import D.S_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.MarkAnnouncementAsSeenAdapter
import app.graphql2.MarkAnnouncementAsSeenMutation as MarkAnnouncementAsSeenFields
import app.schema.MutationType

/**
 * Being a data class, mutations for the same announcementId are equal.
 */
data class MarkAnnouncementAsSeenMutation(val announcementId: String) : P_2 {
    override fun a(): S_2 = c_2.c(MarkAnnouncementAsSeenAdapter, false)

    override fun id(): String = "a8488cd0a6d30d1556bd6aec1dfb9b4aaa807242c635e92f3a6c60b612f2416f"

    override fun name(): String = "MarkAnnouncementAsSeen"

    override fun b(): String = "mutation MarkAnnouncementAsSeen(\$announcementId: ID!) { markAnnouncementAsSeen(announcementId: \$announcementId) { message success } }"

    override fun c(): r_2 {
        val type = MutationType.type
        return r_2(
            "data",
            MutationType.type,
            null,
            listOf(),
            listOf(),
            MarkAnnouncementAsSeenFields.markAnnouncementAsSeenFields
        )
    }

    /**
     * The name must match $announcementId in b(). The ID! declaration there requires a non-null
     * value, which the String type ensures.
     */
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("announcementId")
        c_2.a.b(writer, customScalarAdapters, announcementId)
    }
}
