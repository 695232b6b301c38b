package app.graphql.selections

import app.schema.AnnouncementRecipientChannelType
import app.schema.AnnouncementRecipientPersonType
import app.schema.BuiltinTypes
import app.schema.ChannelStatusType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Lists sit above their users because initialisers run in order. recipientFields comes last and
 * reads recipientChannelSelections and recipientPersonSelections.
 */
object AnnouncementRecipientSelections {
    val recipientChannelSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("AnnouncementRecipientChannel", listOf("AnnouncementRecipientChannel")).selections(ChannelFailureSelections.channelFailureFields).build()
    )

    /**
     * Nested inside the Employee branch of recipientPersonSelections, so that branch carries its
     * own __typename and an inner Employee CompiledFragment.
     */
    val recipientEmployeeSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
    )

    /**
     * Typed CompiledField rather than CompiledSelection, so it can hold only plain fields. All four are passed without
     * h0_2.a.
     */
    val recipientVisitorSelections = listOf<CompiledField>(
        CompiledField.Builder("avatarUrl", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("fullName", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("phoneNumber", BuiltinTypes.stringScalar).build()
    )

    /**
     * Two CompiledFragment entries follow the shared __typename, one named Employee and one Visitor, each with
     * its own list.
     */
    val recipientPersonSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(recipientEmployeeSelections).build(),
        CompiledFragment.Builder("Visitor", listOf("Visitor")).selections(recipientVisitorSelections).build()
    )

    /**
     * channels wraps its type in b_2.e and nests recipientChannelSelections. markedAsSafe is the
     * only entry passed without h0_2.a.
     */
    val recipientFields = listOf<CompiledField>(
        CompiledField.Builder("channels", AnnouncementRecipientChannelType.type.notNull().list()).selections(recipientChannelSelections).build(),
        CompiledField.Builder("markedAsSafe", BuiltinTypes.booleanScalar).build(),
        CompiledField.Builder("person", AnnouncementRecipientPersonType.type.notNull()).selections(recipientPersonSelections).build(),
        CompiledField.Builder("status", ChannelStatusType.type.notNull()).build()
    )
}
