package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeleteInvite
import app.graphql.DeleteInviteData

/**
 * Top-level data for deleteInvite. The nested object is delegated to DeleteInviteResultAdapter.
 */
object DeleteInviteAdapter : Adapter<DeleteInviteData> {
    val RESPONSE_NAMES = listOf("deleteInvite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInviteData {
        var deleteInvite: DeleteInvite? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    deleteInvite = Adapters.obj(DeleteInviteResultAdapter, false).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // The field is required, so if deleteInvite never appeared this throws
        // NullPointerException.
        return DeleteInviteData(
                deleteInvite = deleteInvite!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteInviteData) {
        writer.name("deleteInvite")
        Adapters.obj(DeleteInviteResultAdapter, false).toJson(writer, customScalarAdapters, value.deleteInvite)
    }
}
