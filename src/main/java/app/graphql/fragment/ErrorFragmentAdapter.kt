/*
 * Reads and writes the fields of an ErrorFragment. code and domain are required, while meta is an
 * optional list of objects decoded by MapEntryAdapter and cast to MetaEntry values. The reader
 * accepts the keys in any order, and the writer emits them as code, domain, meta.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ErrorFragmentAdapter {
    val RESPONSE_NAMES: List<String> = listOf("code", "domain", "meta")


    fun readErrorFragment(
        reader: JsonReader,
        _customScalarAdapters: CustomScalarAdapters
    ): ErrorFragment {
        var code: Int? = null
        var domain: String? = null
        var meta: List<MetaEntry>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = IntAdapter.fromJson(reader, _customScalarAdapters) as Int
                1 -> domain = StringAdapter.fromJson(reader, _customScalarAdapters) as String
                2 -> meta =
                    MapEntryAdapter.obj(false).list().nullable().fromJson(
                        reader,
                        _customScalarAdapters
                    ) as List<MetaEntry>?
                else -> break@loop
            }
        }

        // A response without code or domain throws NullPointerException here, while a missing meta
        // simply stays null.
        return ErrorFragment(
            code = code!!,
            domain = domain!!,
            meta = meta
        )
    }

    /**
     * Emits name and value pairs only, into an object the caller has opened; a null meta is
     * written as JSON null.
     */
    fun writeErrorFragment(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorFragment) {
        writer.name("code")
        IntAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("domain")
        StringAdapter.toJson(writer, customScalarAdapters, value.domain)
        writer.name("meta")
        MapEntryAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.meta)
    }
}
