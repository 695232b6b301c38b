package app.graphql

import D.A_2
import D.P_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.UpdateNotificationPreferenceAdapter
import app.graphql2.UpdateNotificationPreferenceSelections
import app.schema.MutationType

/**
 * Sets one preference by id. preferenceValue is sent under its own variable name but fills the
 * schema argument value.
 */
class UpdateNotificationPreferenceMutation(val id: String, val preferenceValue: Boolean) : P_2 {
    override fun id() = "fd8472f784c03ba8c55cad63e3c0cd79ab200191fa2278690ee81a7cf84aaa15"

    override fun name() = "UpdateNotificationPreference"

    // Operation document
    override fun b() = "mutation UpdateNotificationPreference(\$id: ID!, \$preferenceValue: Boolean!) { updateNotificationPreference(id: \$id, value: \$preferenceValue) { __typename ...NotificationPreferenceFragment } }  fragment NotificationPreferenceFragment on NotificationPreference { id icon name notificationPlatformKey notificationType preferenceValue relationId relationType }"

    // Writes the operation variables
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        // The keys must stay id and preferenceValue to match $id and $preferenceValue in b(). The
        // Boolean goes through c_2.f, not the String adapter c_2.a.
        writer.y("id")
        c_2.a.b(writer, customScalarAdapters, id)
        writer.y("preferenceValue")
        c_2.f.b(writer, customScalarAdapters, preferenceValue)
    }

    // Response adapter
    override fun a() = c_2.c(UpdateNotificationPreferenceAdapter.instance, false)

    // Root field with its selections
    override fun c() = r_2("data", MutationType.type, null, emptyList(), emptyList(), UpdateNotificationPreferenceSelections.updateNotificationPreferenceFields)

    override fun toString(): String {
        return "UpdateNotificationPreferenceMutation(id=$id, preferenceValue=$preferenceValue)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateNotificationPreferenceMutation) return false
        if (id != other.id) return false
        if (preferenceValue != other.preferenceValue) return false
        return true
    }

    /**
     * The hash mixes id with the Boolean, so the same id with true and with false always gives
     * different hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + preferenceValue.hashCode()
        return result
    }
}
