/*
 * Describes the updateNotificationPreference mutation, which sets one preference value and reads
 * back the returned NotificationPreference. Its fields come from NotificationSettingFields.columns
 * and are applied only when __typename is NotificationPreference.
 */
package app.graphql2

import app.graphql.selections.NotificationSettingFields
import app.schema.BuiltinTypes
import app.schema.NotificationPreference
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for changing notification settings
 */
object UpdateNotificationPreferenceSelections {

	private val notificationPreferenceSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("NotificationPreference", listOf("NotificationPreference")).selections(NotificationSettingFields.columns).build()
	)

	/**
	 * The value argument reads the variable preferenceValue rather than one named value, while id
	 * reads id, so the operation has to declare preferenceValue.
	 */
	val updateNotificationPreferenceFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("updateNotificationPreference", TypeAdapters.fieldType(NotificationPreference.type)).arguments(listOf(
				CompiledArgument.Builder("id", CompiledVariable("id")).build(),
				CompiledArgument.Builder("value", CompiledVariable("preferenceValue")).build()
			)).selections(notificationPreferenceSelections).build()
	)
}
