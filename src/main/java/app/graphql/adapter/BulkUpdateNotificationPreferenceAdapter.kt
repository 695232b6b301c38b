/*
 * Maps the top-level data of the bulk notification preference update, a single
 * bulkUpdateUserNotificationPreference object, to BulkUpdateUserNotificationPreferenceData and
 * back. Both directions hand the nested object to AutoSignInPushEnabledAdapter wrapped in
 * obj(false). That wrapper opens and closes the inner object around the adapter's own field
 * handling.
 */
package app.graphql.adapter

import app.graphql.BulkUpdateUserNotificationPreference
import app.graphql.BulkUpdateUserNotificationPreferenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BulkUpdateNotificationPreferenceAdapter : Adapter<BulkUpdateUserNotificationPreferenceData> {
    val RESPONSE_FIELDS = listOf("bulkUpdateUserNotificationPreference")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BulkUpdateUserNotificationPreferenceData {
        var bulkUpdateUserNotificationPreference: BulkUpdateUserNotificationPreference? = null
        // The nested result has no nullable() wrapper and is forced with !! once the object ends,
        // so a response without it throws instead of producing data.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> bulkUpdateUserNotificationPreference =
                    AutoSignInPushEnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> return BulkUpdateUserNotificationPreferenceData(
                    bulkUpdateUserNotificationPreference = bulkUpdateUserNotificationPreference!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkUpdateUserNotificationPreferenceData,
    ) {
        // Key and nesting mirror fromJson, so the written JSON has the shape fromJson expects.
        writer.name("bulkUpdateUserNotificationPreference")
        AutoSignInPushEnabledAdapter.obj(false)
            .toJson(writer, customScalarAdapters, value.bulkUpdateUserNotificationPreference)
    }
}
