package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.DeskType

/**
 * Property initialisers run top to bottom, so deskFragmentSelections must stay above deskFields,
 * which reads it while it is being built.
 */
object DeskSelections {
    /**
     * Typed x_2 so it can hold both an r_2 and an s_2. The GraphQL __typename field comes first,
     * then the "Desk" s_2, whose name matches its one-item list.
     */
    val deskFragmentSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Desk",
            listOf("Desk"),
            emptyList(),
            DeskFields.assignedEmployeeFields
        ), 
    )

    /**
     * Leaf fields end in emptyList(); desk instead nests deskFragmentSelections. desk and
     * profilePictureUrl pass their type without h0_2.a, unlike the other entries.
     */
    val deskFields = listOf<r_2>(
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "favorite",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "email",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "name",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "date",
            h0_2.a(BuiltinTypes.date),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "desk",
            DeskType.type,
            null,
            emptyList(),
            emptyList(),
            deskFragmentSelections
        ),
        r_2(
            "employeeId",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "scheduled",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "profilePictureUrl",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "signInStatus",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
