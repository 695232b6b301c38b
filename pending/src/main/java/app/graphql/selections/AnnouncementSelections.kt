package app.graphql.selections

import D.r_2
import D.s_2
import D.u_2
import D.x_2
import T5.h0_2
import app.schema.ActionType
import app.schema.AnnouncementActionCountType
import app.schema.AnnouncementAttemptedSendCountType
import app.schema.AnnouncementRecipientType
import app.schema.AnnouncementSentCountType
import app.schema.AnnouncementStatisticsType
import app.schema.AnnouncementType
import app.schema.BuiltinTypes
import app.schema.ChannelNameEnum
import app.schema.EmployeeType
import app.schema.LocationType2
import app.schema.TakeoverType
import ha.b_2

/**
 * Initialisers run in source order, so announcementFields must stay last, since it reads every
 * list declared above it.
 */
object AnnouncementSelections {
    /**
     * __typename, then an Employee s_2 over EmployeeFields.employeeFields. Only creatorEmployee
     * uses this list.
     */
    val employeeTypeSelections = listOf<x_2>(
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
     * Selects only name. announcementFields uses it for location.
     */
    val employeeNameSelections = listOf<r_2>(
        r_2(
            "name",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    val actionCountSelections = listOf<r_2>(
        r_2(
            "action",
            h0_2.a(ActionType.type),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "count",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * attemptedCount nests this list. Its two counts are the same as in visitorsCountSelections.
     */
    val employeesCountSelections = listOf<r_2>(
        r_2(
            "employeesCount",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "visitorsCount",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Same entries as employeesCountSelections, but kept as a separate list for sentCount, so a
     * change to one leaves the other count unchanged.
     */
    val visitorsCountSelections = listOf<r_2>(
        r_2(
            "employeesCount",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "visitorsCount",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * actionCounts wraps its type in b_2.e and nests actionCountSelections. Each of the two count
     * fields takes its own list.
     */
    val statisticsSelections = listOf<r_2>(
        r_2(
            "actionCounts",
            b_2.e(h0_2.a(AnnouncementActionCountType.type)),
            null,
            emptyList(),
            emptyList(),
            actionCountSelections
        ),
        r_2(
            "attemptedCount",
            h0_2.a(AnnouncementAttemptedSendCountType.type),
            null,
            emptyList(),
            emptyList(),
            employeesCountSelections
        ),
        r_2(
            "sentCount",
            h0_2.a(AnnouncementSentCountType.type),
            null,
            emptyList(),
            emptyList(),
            visitorsCountSelections
        )
    )

    /**
     * The AnnouncementRecipient s_2 reads AnnouncementRecipientSelections.recipientFields, so that
     * object is initialised while this list is built.
     */
    val recipientSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "AnnouncementRecipient",
            listOf("AnnouncementRecipient"),
            emptyList(),
            AnnouncementRecipientSelections.recipientFields
        )
    )

    /**
     * Holds only id; takeovers uses it.
     */
    val recipientIdSelections = listOf<r_2>(
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Leaf fields end in emptyList(); object fields nest one of the lists above. takeovers wraps
     * its type in u_2, where actions and channels use b_2.e. creatorEmployee, link, createdAt,
     * statistics and viewerAnnouncementRecipient pass their type without h0_2.a.
     */
    val announcementFields = listOf<r_2>(
        r_2(
            "actions",
            b_2.e(h0_2.a(ActionType.type)),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "channels",
            b_2.e(h0_2.a(ChannelNameEnum.type)),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "creatorEmployee",
            EmployeeType.type,
            null,
            emptyList(),
            emptyList(),
            employeeTypeSelections
        ),
        r_2(
            "description",
            h0_2.a(BuiltinTypes.stringScalar),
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
            "isArchived",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "link",
            BuiltinTypes.urlScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "location",
            h0_2.a(LocationType2.type),
            null,
            emptyList(),
            emptyList(),
            employeeNameSelections
        ),
        r_2(
            "createdAt",
            BuiltinTypes.dateTime,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "statistics",
            AnnouncementStatisticsType.type,
            null,
            emptyList(),
            emptyList(),
            statisticsSelections
        ),
        r_2(
            "title",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "type",
            h0_2.a(AnnouncementType.type),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "viewerAnnouncementRecipient",
            AnnouncementRecipientType.type,
            null,
            emptyList(),
            emptyList(),
            recipientSelections
        ),
        r_2(
            "takeovers",
            u_2(h0_2.a(TakeoverType.type)),
            null,
            emptyList(),
            emptyList(),
            recipientIdSelections
        )
    )
}
