/*
 * Builds the compiled selections for the notificationPreferences query field, which takes no
 * arguments and returns a nullable list of non-null preferences.
 */
package app.graphql2

import app.graphql.selections.NotificationSettingFields
import app.schema.BuiltinTypes
import app.schema.NotificationPreference
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Each preference selects __typename and, through the NotificationPreference fragment,
 * NotificationSettingFields.columns.
 */
val notificationPreferenceSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("NotificationPreference", listOf("NotificationPreference")).selections(NotificationSettingFields.columns).build()
)


/**
 * Root selections for the notificationPreferences field.
 */
val notificationPreferencesField = listOf(
    CompiledField.Builder("notificationPreferences", NotificationPreference.type.notNull().list()).selections(notificationPreferenceSelections).build()
)
