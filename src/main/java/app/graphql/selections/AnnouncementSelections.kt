/*
 * Describes, as Apollo compiled selections, the response shape read for an announcement:
 * announcementFields is the root list, and the other lists here are child selections it nests
 * under its object fields. A field whose type lacks notNull() may be null in the response. The
 * lists are plain values built once, when the object is first accessed. Lists from other objects,
 * such as EmployeeFields, are built when they are first read from here.
 */
package app.graphql.selections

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
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Property order matters: a Kotlin object initialises its properties top to bottom. Moving
 * announcementFields above the lists it nests would make it read them before they are assigned.
 */
object AnnouncementSelections {
    /**
     * __typename, then an Employee CompiledFragment over EmployeeFields.employeeFields. Only creatorEmployee
     * uses this list.
     */
    val employeeTypeSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
    )

    /**
     * Selection under the location field of announcementFields; only the non-null name string is
     * read from a location.
     */
    val employeeNameSelections = listOf<CompiledField>(
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build()
    )

    /**
     * Each element of statistics.actionCounts carries one action enum value and its non-null
     * integer count.
     */
    val actionCountSelections = listOf<CompiledField>(
        CompiledField.Builder("action", ActionType.type.notNull()).build(),
        CompiledField.Builder("count", BuiltinTypes.intScalar.notNull()).build()
    )

    /**
     * Nested under statistics.attemptedCount, it splits attempted sends into employee and visitor
     * totals, both non-null integers.
     */
    val employeesCountSelections = listOf<CompiledField>(
        CompiledField.Builder("employeesCount", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("visitorsCount", BuiltinTypes.intScalar.notNull()).build()
    )

    /**
     * Same two fields as employeesCountSelections, but nested under statistics.sentCount. The two
     * lists are separate values, so editing one leaves the other count object's shape unchanged.
     */
    val visitorsCountSelections = listOf<CompiledField>(
        CompiledField.Builder("employeesCount", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("visitorsCount", BuiltinTypes.intScalar.notNull()).build()
    )

    /**
     * Nested under the nullable statistics field. All three children are non-null, but
     * actionCounts only has non-null items: list() is applied without a notNull() wrapper, so the
     * list itself may be null.
     */
    val statisticsSelections = listOf<CompiledField>(
        CompiledField.Builder("actionCounts", AnnouncementActionCountType.type.notNull().list()).selections(actionCountSelections).build(),
        CompiledField.Builder("attemptedCount", AnnouncementAttemptedSendCountType.type.notNull()).selections(employeesCountSelections).build(),
        CompiledField.Builder("sentCount", AnnouncementSentCountType.type.notNull()).selections(visitorsCountSelections).build()
    )

    /**
     * The AnnouncementRecipient CompiledFragment reads AnnouncementRecipientSelections.recipientFields, so that
     * object is initialised while this list is built.
     */
    val recipientSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("AnnouncementRecipient", listOf("AnnouncementRecipient")).selections(AnnouncementRecipientSelections.recipientFields).build()
    )

    /**
     * Used for takeovers in announcementFields, so each takeover in that list is read as its
     * non-null id only.
     */
    val recipientIdSelections = listOf<CompiledField>(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build()
    )

    /**
     * Leaf fields end in emptyList(); object fields nest one of the lists above. takeovers wraps
     * its type in CompiledListType, where actions and channels use b_2.e. creatorEmployee, link, createdAt,
     * statistics and viewerAnnouncementRecipient pass their type without h0_2.a.
     */
    val announcementFields = listOf<CompiledField>(
        CompiledField.Builder("actions", ActionType.type.notNull().list()).build(),
        CompiledField.Builder("channels", ChannelNameEnum.type.notNull().list()).build(),
        CompiledField.Builder("creatorEmployee", EmployeeType.type).selections(employeeTypeSelections).build(),
        CompiledField.Builder("description", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("isArchived", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("link", BuiltinTypes.urlScalar).build(),
        CompiledField.Builder("location", LocationType2.type.notNull()).selections(employeeNameSelections).build(),
        CompiledField.Builder("createdAt", BuiltinTypes.dateTime).build(),
        CompiledField.Builder("statistics", AnnouncementStatisticsType.type).selections(statisticsSelections).build(),
        CompiledField.Builder("title", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("type", AnnouncementType.type.notNull()).build(),
        CompiledField.Builder("viewerAnnouncementRecipient", AnnouncementRecipientType.type).selections(recipientSelections).build(),
        CompiledField.Builder("takeovers", CompiledListType(TakeoverType.type.notNull())).selections(recipientIdSelections).build()
    )
}
