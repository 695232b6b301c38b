package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UpdateInvitesPushPreference

object InvitesPushSettingAdapter : Adapter<UpdateInvitesPushPreference> {
    private val RESPONSE_NAMES = listOf("id", "invitesPushEnabled")

    /**
     * Both id and invitesPushEnabled are required. If either is absent when the loop ends, its !!
     * throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateInvitesPushPreference {
        var id: String? = null
        var invitesPushEnabled: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> invitesPushEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UpdateInvitesPushPreference(
            id = id!!,
            invitesPushEnabled = invitesPushEnabled!!,
        )
    }

    /**
     * The names written here must match RESPONSE_NAMES so fromJson can read the output back. No
     * object start or end is written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateInvitesPushPreference) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("invitesPushEnabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.invitesPushEnabled)
    }
}
