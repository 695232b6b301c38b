/*
 * Converts the data of the update-notification-preference mutation, passing its one nested object
 * to TypenameBodyAdapter through a buffered obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.adapter.TypenameBodyAdapter
import app.graphql.UpdateNotificationPreference
import app.graphql.UpdateNotificationPreferenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateNotificationPreferenceAdapter : Adapter<UpdateNotificationPreferenceData> {
    private val RESPONSE_NAMES = listOf("updateNotificationPreference")

    /**
     * Buffering reads the whole nested object before TypenameBodyAdapter sees it, which lets an
     * inner adapter rewind within it. The loop stops at any other selectName result, and an absent
     * key makes the !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationPreferenceData {
        var updateNotificationPreference: UpdateNotificationPreference? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateNotificationPreference = TypenameBodyAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateNotificationPreferenceData(
            updateNotificationPreference = updateNotificationPreference!!
        )
    }

    /**
     * Writes the key, then the nested object through the same buffered wrapper; the outer braces
     * come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationPreferenceData) {
        writer.name("updateNotificationPreference")
        TypenameBodyAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateNotificationPreference)
    }
}
