package app.graphql2

import app.graphql.selections.NotificationSettingFields
import app.schema.BuiltinTypes
import app.schema.NotificationPreference

/**
 * __typename is requested so each item names its concrete type, which the "NotificationPreference"
 * block with NotificationSettingFields.columns is matched against.
 */
val notificationPreferenceSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "NotificationPreference",
        listOf("NotificationPreference"),
        emptyList(),
        NotificationSettingFields.columns
    )
)


/**
 * Root selections for the notificationPreferences field.
 */
val notificationPreferencesField = listOf(
    D.r_2(
        "notificationPreferences",
        ha.b_2.e(T5.h0_2.a(NotificationPreference.type)),
        null,
        emptyList(),
        emptyList(),
        notificationPreferenceSelections
    )
)
