package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.Category
import app.schema.ChannelNameEnum
import app.schema.ChannelStatusType
import app.schema.BuiltinTypes

object ChannelFailureSelections {
    /**
     * Every entry is a leaf and ends in emptyList(). failureReason, failureMessage and
     * markedAsSafe pass their type without h0_2.a; channelName, id and status are wrapped. This
     * list is the body of the AnnouncementRecipientChannel s_2.
     */
    val channelFailureFields = listOf<r_2>(
        r_2(
            "channelName",
            h0_2.a(ChannelNameEnum.type),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "failureReason",
            Category.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "failureMessage",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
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
            "status",
            h0_2.a(ChannelStatusType.type),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
