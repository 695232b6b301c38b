package app.graphql.fragment

/**
 * Groups the accent and accent-text colours.
 */
data class Palette(
  val accent: Accent,
  val accentText: AccentText
)
