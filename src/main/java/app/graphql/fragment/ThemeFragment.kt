package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Theme data with an optional logo and a required palette.
 */
data class ThemeFragment(
  val logo: String?,
  val palette: Palette
) : Fragment.Data
