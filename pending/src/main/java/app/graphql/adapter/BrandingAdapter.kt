package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.Theme
import app.graphql.fragment.ThemeAdapter
import app.graphql.fragment.ThemeColorsAdapter
import app.graphql.fragment.ThemeFragment
import app.schema.BuiltinTypes

/**
 * Reads __typename, then hands the whole object to the theme fragment reader.
 */
object BrandingAdapter : Adapter<Theme> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Theme {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // Needs the rewind above because the loop has already consumed the object's fields. The
        // fragment reader starts again from the first field.
        val themeFragment = ThemeAdapter.themeFragment(reader, customScalarAdapters)
        return Theme(
            typename = typename!!,
            themeFragment = themeFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Theme) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Fragment fields are written one by one rather than through a fragment writer, so a new
        // fragment field must be added here too.
        val themeFragment: ThemeFragment = value.themeFragment
        writer.name("logo")
        // The logo uses whatever adapter is registered for logoScalarType. A null logo is written
        // as JSON null.
        Adapters.nullable(customScalarAdapters.responseAdapterFor<Any>(BuiltinTypes.logoScalarType))
            .toJson(writer, customScalarAdapters, themeFragment.logo)
        writer.name("palette")
        Adapters.obj(ThemeColorsAdapter, false).toJson(writer, customScalarAdapters, themeFragment.palette)
    }
}
