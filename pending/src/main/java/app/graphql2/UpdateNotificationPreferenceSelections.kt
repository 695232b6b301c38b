package app.graphql2

import app.graphql.selections.NotificationSettingFields
import app.schema.BuiltinTypes
import app.schema.NotificationPreference
import app.core4.TypeAdapters

/**
 * Selections for changing notification settings
 */
object UpdateNotificationPreferenceSelections {

	/**
	 * The notification setting columns are read only when __typename is NotificationPreference.
	 */
	private val notificationPreferenceSelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "NotificationPreference",
			possibleTypes = listOf("NotificationPreference"),
			_selections = NotificationSettingFields.columns
		)
	)

	/**
	 * The argument "value" is bound to the variable preferenceValue, so the operation must declare
	 * preferenceValue, not value.
	 */
	val updateNotificationPreferenceFields: List<Selection> = listOf(
		RootField(
			name = "updateNotificationPreference",
			type = TypeAdapters.fieldType(NotificationPreference.type),
			args = listOf(
				Argument("id", ArgumentVariable("id")),
				Argument("value", ArgumentVariable("preferenceValue"))
			),
			_selections = notificationPreferenceSelections
		)
	)
}
