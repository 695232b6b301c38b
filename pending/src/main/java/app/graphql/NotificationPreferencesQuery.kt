package app.graphql

import D.A_2
import D.a0
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.NotificationPreferencesAdapter
import app.graphql2.NotificationPreferenceFields
import app.schema.QueryType

/**
 * The query takes no arguments, so every instance describes the same request.
 */
class NotificationPreferencesQuery : a0 {
    override fun id() = "779de8f30206eade6a7390f926ea3644b04b765f526026a46cd4078d29ef0f76"

    override fun name() = "NotificationPreferences"

    // Operation document
    override fun b() = "query NotificationPreferences { notificationPreferences { __typename ...NotificationPreferenceFragment } }  fragment NotificationPreferenceFragment on NotificationPreference { id icon name notificationPlatformKey notificationType preferenceValue relationId relationType }"

    // The query has no variables to write
    override fun d(writer: e_2, customScalarAdapters: A_2) {
    }

    // Response adapter
    override fun a() = c_2.c(NotificationPreferencesAdapter, false)

    // Root field with its selections
    override fun c() = r_2("data", QueryType.type, null, emptyList(), emptyList(), NotificationPreferenceFields.notificationPreferencesField)

    /**
     * All instances are equal, and the exact class check keeps subclasses from matching.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other::class != NotificationPreferencesQuery::class) return false
        return true
    }

    /**
     * The class hash is the same for every instance, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return NotificationPreferencesQuery::class.hashCode()
    }
}
