/*
 * Selects one document approval entry as five leaf fields with no nesting.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

object DocumentApprovalSelections {
    /**
     * The alias makes the response key status while the schema field stays approvalStatus, so
     * readers look up status. approvalStatus, expirationDate and userDocumentId may be null.
     */
    val documentApprovalFields = listOf<CompiledField>(
        CompiledField.Builder("approvalStatus", BuiltinTypes.stringScalar).alias("status").build(),
        CompiledField.Builder("expirationDate", BuiltinTypes.date).build(),
        CompiledField.Builder("title", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("userDocumentId", BuiltinTypes.idScalar).build(),
        CompiledField.Builder("userDocumentTemplateId", BuiltinTypes.idScalar.notNull()).build()
    )
}
