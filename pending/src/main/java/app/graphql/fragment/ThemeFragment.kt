package app.graphql.fragment

import D.Fragment

/**
 * logo may be null. palette is non-null.
 */
data class ThemeFragment(
  val logo: String?,
  val palette: Palette
) : Fragment.Data
