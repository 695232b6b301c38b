package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes

/**
 * Field list for a reservation selection, one r_2 per field in declaration order. Every entry
 * passes null and three empty lists after its type.
 */
object ReservationFields2 {
    /**
     * id, locationId and userId are the only columns whose type goes through h0_2.a. The others
     * use the bare scalar.
     */
    val columns: List<r_2> = buildList {
        add(
            r_2(
                "id",
                h0_2.a(BuiltinTypes.idScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "isPartialDay",
                BuiltinTypes.booleanScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "endTime",
                BuiltinTypes.intScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "entryId",
                BuiltinTypes.idScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "inviteId",
                BuiltinTypes.idScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "locationId",
                h0_2.a(BuiltinTypes.idScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        // startTime and endTime are typed as intScalar, while checkInTime and checkOutTime use
        // dateTime, so the two pairs come back as different types.
        add(
            r_2(
                "startTime",
                BuiltinTypes.intScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "userEmail",
                BuiltinTypes.stringScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "userId",
                h0_2.a(BuiltinTypes.idScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "checkInTime",
                BuiltinTypes.dateTime,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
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
