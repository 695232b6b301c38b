package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.AnnouncementRecipientChannelType
import app.schema.AnnouncementRecipientPersonType
import app.schema.BuiltinTypes
import app.schema.ChannelStatusType
import ha.b_2

/**
 * Lists sit above their users because initialisers run in order. recipientFields comes last and
 * reads recipientChannelSelections and recipientPersonSelections.
 */
object AnnouncementRecipientSelections {
    val recipientChannelSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "AnnouncementRecipientChannel",
            listOf("AnnouncementRecipientChannel"),
            emptyList(),
            ChannelFailureSelections.channelFailureFields
        )
    )

    /**
     * Nested inside the Employee branch of recipientPersonSelections, so that branch carries its
     * own __typename and an inner Employee s_2.
     */
    val recipientEmployeeSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Employee",
            listOf("Employee"),
            emptyList(),
            EmployeeFields.employeeFields
        )
    )

    /**
     * Typed r_2 rather than x_2, so it can hold only plain fields. All four are passed without
     * h0_2.a.
     */
    val recipientVisitorSelections = listOf<r_2>(
        r_2(
            "avatarUrl",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "email",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "fullName",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "phoneNumber",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Two s_2 entries follow the shared __typename, one named Employee and one Visitor, each with
     * its own list.
     */
    val recipientPersonSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Employee",
            listOf("Employee"),
            emptyList(),
            recipientEmployeeSelections
        ),
        s_2(
            "Visitor",
            listOf("Visitor"),
            emptyList(),
            recipientVisitorSelections
        )
    )

    /**
     * channels wraps its type in b_2.e and nests recipientChannelSelections. markedAsSafe is the
     * only entry passed without h0_2.a.
     */
    val recipientFields = listOf<r_2>(
        r_2(
            "channels",
            b_2.e(h0_2.a(AnnouncementRecipientChannelType.type)),
            null,
            emptyList(),
            emptyList(),
            recipientChannelSelections
        ),
        r_2(
            "markedAsSafe",
            BuiltinTypes.booleanScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "person",
            h0_2.a(AnnouncementRecipientPersonType.type),
            null,
            emptyList(),
            emptyList(),
            recipientPersonSelections
        ),
        r_2(
            "status",
            h0_2.a(ChannelStatusType.type),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
