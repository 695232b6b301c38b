package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.Color2
import app.schema.ColorPaletteType

/**
 * Each list sits above the one that uses it, because initialisers run in source order.
 */
object ThemeSelections {
    val primaryHexSelections = listOf<r_2>(
        r_2(
            "hexValue",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
    /**
     * Same single hexValue entry as primaryHexSelections, but a separate list, so accent and
     * accentText can change independently.
     */
    val secondaryHexSelections = listOf<r_2>(
        r_2(
            "hexValue",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    val accentSelections = listOf<r_2>(
        r_2(
            "accent",
            h0_2.a(Color2.type),
            null,
            emptyList(),
            emptyList(),
            primaryHexSelections
        ),
        r_2(
            "accentText",
            h0_2.a(Color2.type),
            null,
            emptyList(),
            emptyList(),
            secondaryHexSelections
        )
    )

    /**
     * logo passes urlScalar without h0_2.a; palette nests accentSelections.
     */
    val paletteSelections = listOf<r_2>(
        r_2(
            "logo",
            BuiltinTypes.urlScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "palette",
            h0_2.a(ColorPaletteType.type),
            null,
            emptyList(),
            emptyList(),
            accentSelections
        )
    )   
}
