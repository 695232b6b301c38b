/*
 * Reads a ThemeFragment from response JSON through a companion function. The class has no write
 * counterpart. logo is decoded by whatever adapter customScalarAdapters holds for the URL scalar,
 * and palette by ThemeColorsAdapter.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class ThemeAdapter : Adapter<ThemeFragment> {

  companion object {
    val FIELD_NAMES = listOf("logo", "palette")

    fun readTheme(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemeFragment {
      var logo: String? = null
      var palette: Palette? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> {
            // responseAdapterFor looks up the adapter registered for BuiltinTypes.urlScalar and
            // reads it as String. nullable() lets a JSON null leave logo null.
            logo = customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.urlScalar).nullable().fromJson(reader, customScalarAdapters)
          }

          1 -> {
            palette = ThemeColorsAdapter.obj().fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // palette is required and throws NullPointerException if absent. logo may stay null.
      return ThemeFragment(
              logo = logo,
              palette = palette!!
      )
    }
  }
}
