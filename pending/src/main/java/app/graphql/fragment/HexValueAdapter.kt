package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

/**
 * Maps an object with a hexValue field to Accent. hexValue is required.
 */
object HexValueAdapter : Adapter<Accent> {
    val responseNames = listOf("hexValue")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Accent {
        var hexValue: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> hexValue = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing hexValue throws NullPointerException. The string is not checked as a colour.
        val __hexValue = hexValue!!
        

return Accent(__hexValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Accent) {
        writer.name("hexValue")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.`hexValue`)
    }
}
