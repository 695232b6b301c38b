/*
 * Describes a map and its floors. mapFloorFields is the root list, and each floor entry is read
 * through a MapFloor fragment that applies its fields by matching __typename.
 */
package app.graphql.selections

import app.schema.Access
import app.schema.BuiltinTypes
import app.schema.MapFloorType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MapFloorSelections {
    /**
     * The MapFloor CompiledFragment takes ImageFields.fields rather than a list from this object.
     */
    val mapFloorTypeSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("MapFloor", listOf("MapFloor")).selections(ImageFields.fields).build()
    )

    /**
     * type uses the nullable Access type, and floors is a list of non-null entries. This list
     * reads mapFloorTypeSelections during initialisation, so that list must stay above it.
     */
    val mapFloorFields = listOf<CompiledField>(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("type", Access.type).build(),
        CompiledField.Builder("floors", MapFloorType.type.notNull().list()).selections(mapFloorTypeSelections).build()
    )
}
