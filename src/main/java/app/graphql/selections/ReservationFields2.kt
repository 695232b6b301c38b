package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

/**
 * Field list for a reservation selection, one CompiledField per field in declaration order. Every entry
 * passes null and three empty lists after its type.
 */
object ReservationFields2 {
    /**
     * id, locationId and userId are the only columns whose type goes through h0_2.a. The others
     * use the bare scalar.
     */
    val columns: List<CompiledField> = buildList {
        add(
            CompiledField(
                "id",
                BuiltinTypes.idScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "isPartialDay",
                BuiltinTypes.booleanScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "endTime",
                BuiltinTypes.intScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "entryId",
                BuiltinTypes.idScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "inviteId",
                BuiltinTypes.idScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "locationId",
                BuiltinTypes.idScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        // startTime and endTime are typed as intScalar, while checkInTime and checkOutTime use
        // dateTime, so the two pairs come back as different types.
        add(
            CompiledField(
                "startTime",
                BuiltinTypes.intScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "userEmail",
                BuiltinTypes.stringScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "userId",
                BuiltinTypes.idScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "checkInTime",
                BuiltinTypes.dateTime,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "checkOutTime",
                BuiltinTypes.dateTime,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
    }
}
