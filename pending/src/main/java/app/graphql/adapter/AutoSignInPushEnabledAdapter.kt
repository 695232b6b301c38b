package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.BulkUpdateUserNotificationPreference

/**
 * Result object of the bulk update, nested by BulkUpdateNotificationPreferenceAdapter.
 */
object AutoSignInPushEnabledAdapter : Adapter<BulkUpdateUserNotificationPreference> {
    val RESPONSE_FIELDS = listOf("autoSignInPushEnabled")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BulkUpdateUserNotificationPreference {
        var autoSignInPushEnabled: Boolean? = null
        while (true) {
            // An unmatched index returns at once. A response without "autoSignInPushEnabled" fails
            // at the !! with NullPointerException.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> autoSignInPushEnabled = Adapters.f.fromJson(reader, customScalarAdapters)
                else -> return BulkUpdateUserNotificationPreference(
                    autoSignInPushEnabled = autoSignInPushEnabled!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkUpdateUserNotificationPreference,
    ) {
        // The key must match RESPONSE_FIELDS so that output written here reads back through
        // fromJson.
        writer.name("autoSignInPushEnabled")
        Adapters.f.toJson(writer, customScalarAdapters, value.autoSignInPushEnabled)
    }
}
