/*
 * Holds the result of the bulk notification-preference mutation as one field, which equals
 * compares by value. hashCode reads only autoSignInPushEnabled from that field. Two results that
 * differ elsewhere but share the flag therefore share a hash code, while equals still tells them
 * apart.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class BulkUpdateUserNotificationPreferenceData(
    val bulkUpdateUserNotificationPreference: BulkUpdateUserNotificationPreference
) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulkUpdateUserNotificationPreferenceData) return false

        if (bulkUpdateUserNotificationPreference != other.bulkUpdateUserNotificationPreference) return false

        return true
    }

    override fun hashCode(): Int {
        return bulkUpdateUserNotificationPreference.autoSignInPushEnabled.hashCode()
    }

    override fun toString(): String {
        return "Data(bulkUpdateUserNotificationPreference=$bulkUpdateUserNotificationPreference)"
    }
}
