/*
 * Converts an object with "message" and "success" fields to and from ArchiveAnnouncementResult.
 * ArchiveAnnouncementAdapter reaches it through obj(false), which opens and closes the surrounding
 * JSON object.
 */
package app.graphql.adapter

import app.graphql.ArchiveAnnouncementResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnnouncementResultAdapter : Adapter<ArchiveAnnouncementResult> {
    /**
     * Each name's position in this list is the index selectName reports, so the when branches
     * below depend on this order.
     */
    val RESPONSE_NAMES = listOf("message", "success")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArchiveAnnouncementResult {
        var _message: String? = null
        var _success: Boolean? = null
        // Fields may arrive in either order; the loop ends as soon as selectName gives anything
        // other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 ->
                    _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either never appeared, !! throws NullPointerException
        // instead of returning a partial result.
        return ArchiveAnnouncementResult(message = _message!!, success = _success!!)
    }

    /**
     * Writes only the two name/value pairs, always message first; the caller's obj wrapper begins
     * and ends the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArchiveAnnouncementResult) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
