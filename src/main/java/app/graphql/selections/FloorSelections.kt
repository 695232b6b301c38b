/*
 * Selects four leaf fields of a floor: non-null id, floorId and enabled, and a nullable name.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

object FloorSelections {
    val floorFields = listOf<CompiledField>(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("floorId", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("enabled", BuiltinTypes.booleanScalar.notNull()).build()
    )
}
