/*
 * Converts a theme object. Reading takes __typename in a first pass, rewinds, and lets
 * ThemeAdapter.readTheme build the theme fragment from the same fields. Writing does not call
 * ThemeAdapter: it writes __typename and then the fragment's logo and palette fields itself.
 */
package app.graphql.adapter

import app.graphql.Theme
import app.graphql.fragment.ThemeAdapter
import app.graphql.fragment.ThemeColorsAdapter
import app.graphql.fragment.ThemeFragment
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Fragment

object BrandingAdapter : Adapter<Theme> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Theme {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // This second pass needs a reader that supports rewind, and it sees every field of the
        // object again, __typename included.
        val themeFragment = ThemeAdapter.readTheme(reader, customScalarAdapters)
        return Theme(
            __typename = typename!!,
            themeFragment = themeFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Theme) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val themeFragment: ThemeFragment = value.themeFragment
        writer.name("logo")
        // The logo is encoded by whatever adapter is registered in customScalarAdapters for
        // BuiltinTypes.logoScalarType, and nullable() lets a null logo be written as JSON null.
        customScalarAdapters.responseAdapterFor<Any>(BuiltinTypes.logoScalarType).nullable()
            .toJson(writer, customScalarAdapters, themeFragment.logo)
        writer.name("palette")
        // obj(false) writes the palette as a nested object without buffering it.
        ThemeColorsAdapter.obj(false).toJson(writer, customScalarAdapters, themeFragment.palette)
    }
}
