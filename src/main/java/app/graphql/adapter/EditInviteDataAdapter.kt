/*
 * Converts the editInvite mutation's data, one required editInvite object, into EditInviteData and
 * back. TypenameFragmentAdapter handles the object's own fields.
 */
package app.graphql.adapter

import app.graphql.EditInvite
import app.graphql.EditInviteData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads the editInvite mutation's response: the edited invite, whose fields come through
 * TypenameFragmentAdapter.
 */
object EditInviteDataAdapter : Adapter<EditInviteData> {
    val RESPONSE_NAMES = listOf("editInvite")

    /**
     * Unknown root fields are skipped. If editInvite never appears, the !! throws a
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditInviteData {
        var editInvite: EditInvite? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object so that TypenameFragmentAdapter can rewind it.
                0 -> editInvite = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EditInviteData(editInvite = editInvite!!)
    }

    /**
     * The write side uses the same obj(true) wrapping, which encloses the invite's fields in an
     * object of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditInviteData) {
        writer.name("editInvite")
        TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.editInvite)
    }
}
