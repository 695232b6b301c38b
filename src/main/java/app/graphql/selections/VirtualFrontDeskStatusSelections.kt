/*
 * Selects a virtual front desk status: a non-null DeskReason value and a nullable
 * virtualFrontDeskOpensAt string.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.DeskReason
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

object VirtualFrontDeskStatusSelections {
    val statusFields = listOf<CompiledField>(
        CompiledField.Builder("reason", DeskReason.type.notNull()).build(),
        CompiledField.Builder("virtualFrontDeskOpensAt", BuiltinTypes.stringScalar).build()
    )
}
