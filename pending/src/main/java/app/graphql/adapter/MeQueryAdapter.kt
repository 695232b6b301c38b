package app.graphql.adapter

import D.Adapter
import D.CustomScalarAdapters
import D.obj
import H.JsonReader
import H.JsonWriter
import app.graphql.MeData2
import app.graphql.MeProfile

object MeQueryAdapter : Adapter<MeData2> {
    val RESPONSE_NAMES = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeData2 {
        var me: MeProfile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The same obj(false) wrapping is used in toJson, keeping read and write
                // symmetric.
                0 -> me = UserAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "me" field throws NullPointerException instead of producing empty data.
        return MeData2(me = me!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeData2) {
        writer.name("me")
        UserAdapter.obj(false).toJson(writer, customScalarAdapters, value.me)
    }
}
