/*
 * Converts a one-field JSON object holding autoSignInPushEnabled to
 * BulkUpdateUserNotificationPreference and back; BulkUpdateNotificationPreferenceAdapter uses it
 * for the nested mutation result.
 */
package app.graphql.adapter

import app.graphql.BulkUpdateUserNotificationPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AutoSignInPushEnabledAdapter : Adapter<BulkUpdateUserNotificationPreference> {
    val RESPONSE_FIELDS = listOf("autoSignInPushEnabled")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BulkUpdateUserNotificationPreference {
        var autoSignInPushEnabled: Boolean? = null
        // Unknown keys are skipped by selectName; when the object ends the flag must have been
        // read, otherwise the !! throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> autoSignInPushEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return BulkUpdateUserNotificationPreference(
                    autoSignInPushEnabled!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkUpdateUserNotificationPreference,
    ) {
        // Writes just the key and the boolean; the object braces come from the caller's obj
        // wrapper.
        writer.name("autoSignInPushEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.autoSignInPushEnabled)
    }
}
