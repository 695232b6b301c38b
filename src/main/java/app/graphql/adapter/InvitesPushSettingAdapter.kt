/*
 * Maps the result of updating the invites push preference, an id and a required boolean, between
 * JSON and UpdateInvitesPushPreference.
 */
package app.graphql.adapter

import app.graphql.UpdateInvitesPushPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InvitesPushSettingAdapter : Adapter<UpdateInvitesPushPreference> {
    /**
     * Index 0 is id and index 1 is invitesPushEnabled, the numbers used by the when branches
     * below.
     */
    private val RESPONSE_NAMES = listOf("id", "invitesPushEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateInvitesPushPreference {
        var id: String? = null
        var invitesPushEnabled: Boolean? = null

        // The labelled break leaves the while loop rather than only the when. Keys may come in
        // either order, and a later duplicate key overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> invitesPushEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: if either key is missing, its !! throws NullPointerException.
        return UpdateInvitesPushPreference(
            id = id!!,
            invitesPushEnabled = invitesPushEnabled!!,
        )
    }

    /**
     * Writes id before invitesPushEnabled, inside an object the caller opens.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateInvitesPushPreference) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("invitesPushEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.invitesPushEnabled)
    }
}
