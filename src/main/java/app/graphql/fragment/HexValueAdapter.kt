/*
 * Reads and writes an object whose only field is the required string hexValue, which it maps to
 * Accent.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HexValueAdapter : Adapter<Accent> {
    val responseNames = listOf("hexValue")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Accent {
        var hexValue: String? = null
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                0 -> hexValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If hexValue never appeared, !! throws NullPointerException. Unmatched names simply end
        // the loop.
        val __hexValue = hexValue!!
        

return Accent(__hexValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Accent) {
        // No object is opened here; the caller must already have begun the enclosing JSON object.
        writer.name("hexValue")
        StringAdapter.toJson(writer, customScalarAdapters, value.`hexValue`)
    }
}
