/*
 * Describes a theme as an optional logo URL plus a colour palette, whose accent and accentText
 * colours are each read as a single hex string. The lists are built bottom-up, from the hex lists
 * to accentSelections to paletteSelections, matching the object's top-to-bottom initialisation.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.Color2
import app.schema.ColorPaletteType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

object ThemeSelections {
    /**
     * primaryHexSelections and secondaryHexSelections hold the same field but are separate lists,
     * used by accent and accentText respectively.
     */
    val primaryHexSelections = listOf<CompiledField>(
        CompiledField.Builder("hexValue", BuiltinTypes.stringScalar.notNull()).build()
    )
    val secondaryHexSelections = listOf<CompiledField>(
        CompiledField.Builder("hexValue", BuiltinTypes.stringScalar.notNull()).build()
    )

    val accentSelections = listOf<CompiledField>(
        CompiledField.Builder("accent", Color2.type.notNull()).selections(primaryHexSelections).build(),
        CompiledField.Builder("accentText", Color2.type.notNull()).selections(secondaryHexSelections).build()
    )

    val paletteSelections = listOf<CompiledField>(
        CompiledField.Builder("logo", BuiltinTypes.urlScalar).build(),
        CompiledField.Builder("palette", ColorPaletteType.type.notNull()).selections(accentSelections).build()
    )   
}
