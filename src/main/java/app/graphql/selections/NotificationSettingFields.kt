package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

/**
 * Field list for a notification setting selection, in declaration order. Each CompiledField gets null and
 * three empty lists after its type.
 */
object NotificationSettingFields {
    val columns: List<CompiledField> = buildList {
        // id and icon take the bare scalar; every later column goes through h0_2.a.
        add(
            CompiledField(
                "id",
                BuiltinTypes.idScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "icon",
                BuiltinTypes.stringScalar,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "name",
                BuiltinTypes.stringScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "notificationPlatformKey",
                BuiltinTypes.stringScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "notificationType",
                BuiltinTypes.stringScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        // preferenceValue is the only boolean column; the others are string or id scalars.
        add(
            CompiledField(
                "preferenceValue",
                BuiltinTypes.booleanScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "relationId",
                BuiltinTypes.idScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
        add(
            CompiledField(
                "relationType",
                BuiltinTypes.stringScalar.notNull(),
                null,
                emptyList(),
                emptyList(),
                emptyList(),
            )
        )
    }
}
