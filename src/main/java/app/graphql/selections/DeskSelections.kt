/*
 * Describes the shape of a per-employee desk row as Apollo compiled selections. deskFields holds
 * the leaf values plus one object field, desk, whose content comes from deskFragmentSelections and
 * from there DeskFields.assignedEmployeeFields. deskFragmentSelections is declared above
 * deskFields because the object initialises its properties in order.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.DeskType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object DeskSelections {
    /**
     * Typed CompiledSelection so it can hold both an CompiledField and an CompiledFragment. The GraphQL __typename field comes first,
     * then the "Desk" CompiledFragment, whose name matches its one-item list.
     */
    val deskFragmentSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Desk", listOf("Desk")).selections(DeskFields.assignedEmployeeFields).build(), 
    )

    /**
     * Every field except desk and profilePictureUrl is non-null. The date field uses the date
     * scalar, while id and employeeId both use the ID scalar. Only desk has nested selections.
     */
    val deskFields = listOf<CompiledField>(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("favorite", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("date", BuiltinTypes.date.notNull()).build(),
        CompiledField.Builder("desk", DeskType.type).selections(deskFragmentSelections).build(),
        CompiledField.Builder("employeeId", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("scheduled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("profilePictureUrl", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("signInStatus", BuiltinTypes.booleanScalar.notNull()).build()
    )
}
