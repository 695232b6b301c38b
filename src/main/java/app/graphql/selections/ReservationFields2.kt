/*
 * Builds a fixed read-only list of eleven compiled fields for a reservation selection, pairing
 * each response name with a scalar type, in the order the add calls run.
 */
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
     * Only id, locationId and userId are wrapped in notNull; the other eight, including both pairs
     * of times, may be null.
     */
    val columns: List<CompiledField> = buildList {
        add(
            CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("isPartialDay", BuiltinTypes.booleanScalar).build()
        )
        // startTime and endTime use the int scalar, whereas checkInTime and checkOutTime further
        // down use the dateTime type.
        add(
            CompiledField.Builder("endTime", BuiltinTypes.intScalar).build()
        )
        add(
            CompiledField.Builder("entryId", BuiltinTypes.idScalar).build()
        )
        add(
            CompiledField.Builder("inviteId", BuiltinTypes.idScalar).build()
        )
        add(
            CompiledField.Builder("locationId", BuiltinTypes.idScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("startTime", BuiltinTypes.intScalar).build()
        )
        add(
            CompiledField.Builder("userEmail", BuiltinTypes.stringScalar).build()
        )
        add(
            CompiledField.Builder("userId", BuiltinTypes.idScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("checkInTime", BuiltinTypes.dateTime).build()
        )
        add(
            CompiledField.Builder("checkOutTime", BuiltinTypes.dateTime).build()
        )
    }
}
