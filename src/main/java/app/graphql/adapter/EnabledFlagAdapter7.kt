/*
 * Maps a MobilePhoneNumber to and from a JSON object that carries a single enabled boolean.
 * fromJson assumes the caller has already entered the object, takes enabled from the key loop and
 * throws a NullPointerException at enabled!! if the key is missing. toJson writes only the enabled
 * name and value, with no braces.
 */
package app.graphql.adapter

import app.graphql.MobilePhoneNumber
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter7: Adapter<MobilePhoneNumber> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilePhoneNumber {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MobilePhoneNumber(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilePhoneNumber) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
