/*
 * Reads and writes DeleteInviteData, whose one required field deleteInvite is parsed by IdAdapter5
 * inside an unbuffered obj(false) wrapper. IdAdapter5 is imported here under the alias
 * DeleteInviteResultAdapter.
 */
package app.graphql.adapter

import app.graphql.adapter.IdAdapter5 as DeleteInviteResultAdapter
import app.graphql.DeleteInvite
import app.graphql.DeleteInviteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeleteInviteAdapter : Adapter<DeleteInviteData> {
    val RESPONSE_NAMES = listOf("deleteInvite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInviteData {
        var deleteInvite: DeleteInvite? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(false) opens and closes the nested JSON object around the inner adapter
                    // without buffering it first.
                    deleteInvite = DeleteInviteResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // A missing deleteInvite field makes the !! throw a NullPointerException.
        return DeleteInviteData(
                deleteInvite = deleteInvite!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteInviteData) {
        // The field name has to be written before this call, since the wrapped adapter emits only
        // the object that forms its value.
        writer.name("deleteInvite")
        DeleteInviteResultAdapter.obj(false).toJson(writer, customScalarAdapters, value.deleteInvite)
    }
}
