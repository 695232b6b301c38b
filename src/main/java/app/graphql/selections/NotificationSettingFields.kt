/*
 * Builds, once on first access of the object, a fixed read-only list of eight compiled fields that
 * describe a notification setting selection, each pairing a response name with a scalar type from
 * BuiltinTypes.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

/**
 * Field list for a notification setting selection, in declaration order. Each CompiledField gets null and
 * three empty lists after its type.
 */
object NotificationSettingFields {
    /**
     * Entries keep the order of the add calls; id and icon are the only nullable fields, and the
     * remaining six wrap their scalar in notNull.
     */
    val columns: List<CompiledField> = buildList {
        add(
            CompiledField.Builder("id", BuiltinTypes.idScalar).build()
        )
        add(
            CompiledField.Builder("icon", BuiltinTypes.stringScalar).build()
        )
        add(
            CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("notificationPlatformKey", BuiltinTypes.stringScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("notificationType", BuiltinTypes.stringScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("preferenceValue", BuiltinTypes.booleanScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("relationId", BuiltinTypes.idScalar.notNull()).build()
        )
        add(
            CompiledField.Builder("relationType", BuiltinTypes.stringScalar.notNull()).build()
        )
    }
}
