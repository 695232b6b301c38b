package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes

/**
 * Field list for a notification setting selection, in declaration order. Each r_2 gets null and
 * three empty lists after its type.
 */
object NotificationSettingFields {
    val columns: List<r_2> = buildList {
        // id and icon take the bare scalar; every later column goes through h0_2.a.
        add(
            r_2(
                "id",
                BuiltinTypes.idScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "icon",
                BuiltinTypes.stringScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "name",
                h0_2.a(BuiltinTypes.stringScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "notificationPlatformKey",
                h0_2.a(BuiltinTypes.stringScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "notificationType",
                h0_2.a(BuiltinTypes.stringScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        // preferenceValue is the only boolean column; the others are string or id scalars.
        add(
            r_2(
                "preferenceValue",
                h0_2.a(BuiltinTypes.booleanScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "relationId",
                h0_2.a(BuiltinTypes.idScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            r_2(
                "relationType",
                h0_2.a(BuiltinTypes.stringScalar),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
    }
}
