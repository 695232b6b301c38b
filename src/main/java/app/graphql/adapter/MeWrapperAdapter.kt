/*
 * Has the same shape as MeDataAdapter but produces MeQueryData. Its single "me" field is read and
 * written by InvitesAdapter, so the two adapters build different models under the same response
 * name.
 */
package app.graphql.adapter

import app.graphql.Me2
import app.graphql.MeQueryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MeWrapperAdapter : Adapter<MeQueryData> {
    val RESPONSE_NAMES = listOf("me")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQueryData {
        var _me: Me2? = null
        while (true) {
            // Any selectName result other than 0 ends reading; only "me" is kept.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _me = InvitesAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "me" was never seen, !! throws NullPointerException.
        return MeQueryData(me = _me!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQueryData) {
        writer.name("me")
        InvitesAdapter.obj(false).toJson(writer, customScalarAdapters, value.me)
    }
}
