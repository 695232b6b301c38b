package app.graphql

import app.graphql.adapter.BulkUpdateNotificationPreferenceAdapter
import app.graphql2.BulkUpdateUserNotificationPreferenceSelections
import app.schema.MutationType

/**
 * The three lists are sent as given. This class does not check that their lengths match.
 */
class BulkUpdateUserNotificationPreferenceMutation(
    val features: List<String>,
    val settings: List<String>,
    val values: List<Boolean>
) : D.P_2<BulkUpdateUserNotificationPreferenceData> {
    override fun id(): String = "2a191b3f0f9bd0120aac90bf42ee79d14c7eb3e5141b6ed20a16a34460b1d3f9"

    override fun name(): String = "BulkUpdateUserNotificationPreference"

    /**
     * Only autoSignInPushEnabled is read back, whichever features and settings were changed.
     */
    override fun b(): String = "mutation BulkUpdateUserNotificationPreference(\$features: [String!]!, \$settings: [String!]!, \$values: [Boolean!]!) { bulkUpdateUserNotificationPreference(features: \$features, settings: \$settings, values: \$values) { autoSignInPushEnabled } }"

    override fun a(): D.S_2<BulkUpdateUserNotificationPreferenceData> = D.c_2.c(BulkUpdateNotificationPreferenceAdapter, false)

    // Root "data" field carrying the mutation's selections
    override fun c(): D.r_2 = D.r_2("data", MutationType.type, null, emptyList(), emptyList(), BulkUpdateUserNotificationPreferenceSelections.root)

    /**
     * All three lists are always written, even when empty, since each variable is a required list
     * of non-null items.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("features")
        D.c_2.a(D.c_2.a).e(writer, customScalarAdapters, this.features)
        writer.y("settings")
        D.c_2.a(D.c_2.a).e(writer, customScalarAdapters, this.settings)
        writer.y("values")
        D.c_2.a(D.c_2.f).e(writer, customScalarAdapters, this.values)
    }

    /**
     * List equality compares elements by position, so the same entries in another order make a
     * different mutation.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is BulkUpdateUserNotificationPreferenceMutation) return false

        if(features != other.features) return false

        if(settings != other.settings) return false

        if(values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = features.hashCode()

        result = 31 * result + settings.hashCode()

        result = 31 * result + values.hashCode()

        return result
    }

    override fun toString(): String {
        val builder = StringBuilder().append("BulkUpdateUserNotificationPreferenceMutation(")

        builder.append("features=").append(features)

        builder.append(", ")

        builder.append("settings=").append(settings)

        builder.append(", ")

        builder.append("values=").append(values)

        builder.append(")")

        return builder.toString()
    }
}
