/*
 * Builds, bottom-up, the compiled selection tree of DeliveriesVisitorsCountQuery. Each private
 * list is the child set of a field in a later list: root holds cards and visitors, visitors holds
 * collection, and collection branches by __typename into Invite and Entry, both nesting
 * flowFields. Object properties initialize top to bottom, so a list must be declared above any
 * list that uses it.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.CardUnion
import app.schema.Flow
import app.schema.Invite
import app.schema.Visitors
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * The selections of DeliveriesVisitorsCountQuery, as in its document: the delivery cards of the
 * location (when includeDeliveries) and page 1 of all its visitors of the period (when
 * includeVisitors).
 */
object DeliveriesVisitorsCountQuerySelections {
    /**
     * Only the flow's employeeCentric flag; shared by the Invite and Entry branches below.
     */
    private val flowFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("employeeCentric", BuiltinTypes.booleanScalar).build()
    )

    /**
     * __typename is selected so the concrete card type is known. Only Delivery cards add their id;
     * any other union member yields just its typename.
     */
    private val cardFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(listOf(
            CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build()
        )).build()
    )

    /**
     * Each visitor item's __typename chooses the Invite branch (expectedArrivalTime) or the Entry
     * branch (signedInAt). Both also read id and flow.
     */
    private val collectionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Invite", listOf("Invite")).selections(listOf(
            CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
            CompiledField.Builder("expectedArrivalTime", BuiltinTypes.dateTime).build(),
            CompiledField.Builder("flow", Flow.type).selections(flowFields).build()
        )).build(),
        CompiledFragment.Builder("Entry", listOf("Entry")).selections(listOf(
            CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
            CompiledField.Builder("signedInAt", BuiltinTypes.dateTime).build(),
            CompiledField.Builder("flow", Flow.type).selections(flowFields).build()
        )).build()
    )

    private val visitorsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("collection", Invite.type.list()).selections(collectionFields).build()
    )

    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("cards", CardUnion.union.list())
            .condition(listOf(CompiledCondition("includeDeliveries", false)))
            .arguments(listOf(CompiledArgument.Builder("location", CompiledVariable("locationId")).build()))
            .selections(cardFields)
            .build(),
        CompiledField.Builder("visitors", Visitors.type)
            .condition(listOf(CompiledCondition("includeVisitors", false)))
            .arguments(listOf(
                CompiledArgument.Builder("endTime", CompiledVariable("endDate")).build(),
                CompiledArgument.Builder("entriesScope", CompiledVariable("entriesScope")).build(),
                CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
                CompiledArgument.Builder("page", 1).build(),
                CompiledArgument.Builder("selection", "all").build(),
                CompiledArgument.Builder("startTime", CompiledVariable("startDate")).build()
            ))
            .selections(visitorsFields)
            .build()
    )
}
