/*
 * Maps the me query's data object to MeData2, delegating the nested me object to UserAdapter.
 */
package app.graphql.adapter

import app.graphql.MeData2
import app.graphql.MeProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MeQueryAdapter : Adapter<MeData2> {
    val RESPONSE_NAMES = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeData2 {
        var me: MeProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) makes UserAdapter read me as a nested JSON object, opening and
                // closing it around the fields.
                0 -> me = UserAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // me is required; if it is missing, the !! throws NullPointerException.
        return MeData2(me = me!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeData2) {
        writer.name("me")
        UserAdapter.obj(false).toJson(writer, customScalarAdapters, value.me)
    }
}
