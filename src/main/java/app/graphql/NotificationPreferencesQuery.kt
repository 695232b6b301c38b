/*
 * Describes a GraphQL query with no variables that fetches the list of notification preferences,
 * each item expanded through a fragment of id, icon, name, platform key, type, value and relation
 * fields. The runtime sends document(), parses the reply with the notification-preferences adapter
 * and builds the selection set from notificationPreferencesField.
 */
package app.graphql

import app.graphql.adapter.NotificationPreferencesAdapter
import app.graphql2.notificationPreferencesField
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The class has no constructor values, so every instance describes the same request.
 */
class NotificationPreferencesQuery : Query<NotificationPreferencesData> {
    override fun id() = "779de8f30206eade6a7390f926ea3644b04b765f526026a46cd4078d29ef0f76"

    override fun name() = "NotificationPreferences"

    // Operation document
    override fun document() = "query NotificationPreferences { notificationPreferences { __typename ...NotificationPreferenceFragment } }  fragment NotificationPreferenceFragment on NotificationPreference { id icon name notificationPlatformKey notificationType preferenceValue relationId relationType }"

    // The query has no variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    // Response adapter
    override fun adapter() = NotificationPreferencesAdapter.obj(false)

    // Root field with its selections
    override fun rootField() = CompiledField.Builder("data", QueryType.type).selections(notificationPreferencesField).build()

    /**
     * Any two instances of exactly this class are equal, but a subclass instance is not, because
     * the classes are compared directly instead of tested with is.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other::class != NotificationPreferencesQuery::class) return false
        return true
    }

    /**
     * Returns the class hash, so every instance hashes alike, as equals requires.
     */
    override fun hashCode(): Int {
        return NotificationPreferencesQuery::class.hashCode()
    }
}
