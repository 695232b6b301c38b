/*
 * Turns the "me" field of a response into CurrentUserData and hands the nested object to
 * EntriesGroupAdapter. Writing mirrors reading: it emits "me" and then the nested object through
 * the same wrapped adapter.
 */
package app.graphql.adapter

import app.graphql.CurrentUserData
import app.graphql.MeEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MeDataAdapter : Adapter<CurrentUserData> {
    val RESPONSE_NAMES = listOf("me")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserData {
        var _me: MeEntries? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _me = EntriesGroupAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if "me" was absent.
        return CurrentUserData(me = _me!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserData) {
        writer.name("me")
        EntriesGroupAdapter.obj(false).toJson(writer, customScalarAdapters, value.me)
    }
}
